/*
 * Checks instance detection against a product registry that the test writes itself. Three product
 * descriptors are XML-encoded to the registry file and loaded into the ProductRegistry. The
 * InstanceDetector is then asked for counts, install locations, the uninstaller path and
 * upgrade-code matches. A second test pins how a version-part setting decides whether an installed
 * version counts, and a third pins part-by-part Version comparison.
 */
package com.zerog.ia.installer;

import static org.junit.Assert.*;

import com.zerog.ia.installer.util.Version;
import com.zerog.registry.FeatureDescriptor;
import com.zerog.registry.UUID;

import java.beans.XMLEncoder;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import unnamed.InstalledFile;
import unnamed.ProductDescriptor;
import unnamed.ProductRegistry;

public class InstanceDetectorTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Builds a descriptor with a single feature holding one InstalledFile per name, each at path +
     * "/" + name; with no names the feature is still added, empty.
     */
    private static ProductDescriptor product(UUID id, UUID upgradeCode, String version, String path, String... files) {
        ProductDescriptor product = new ProductDescriptor();
        product.setProductId(id);
        product.setUpgradeCode(upgradeCode);
        product.setVersion(version);
        product.setInstallationPath(path);
        FeatureDescriptor feature = new FeatureDescriptor();
        for (String name : files) {
            InstalledFile file = new InstalledFile();
            file.setName(name);
            file.setInstallationPath(path + "/" + name);
            feature.getFiles().add(file);
        }
        product.getFeatures().add(feature);
        return product;
    }

    /**
     * Every definition made here has the same instance-definition setting and differs only in the
     * version part.
     */
    private static InstanceDefinition definition(int part) {
        InstanceDefinition definition = new InstanceDefinition();
        definition.setInstanceDefinitionBy(11);
        definition.setVersionPartIdentifiesInstance(part);
        return definition;
    }

    @Test
    public void detectsInstancesFromTheRegistryFile() throws Exception {
        String home = System.getProperty("user.home");
        // user.home points at the temporary folder for the whole test and is restored in finally,
        // so anything resolved from it while the test runs stays inside that folder.
        System.setProperty("user.home", tmp.getRoot().getPath());
        // Taken before try so finally can clear the definition set below; the detector keeps that
        // definition between calls, as the changed count after setIDefinition shows.
        InstanceDetector detector = InstanceDetector.getInstance();
        try {
            Installer installer = new Installer();
            InstallerInfoData info = installer.getInstallerInfoData();
            info.setProductVersion(new Version("2.1.0.0"));
            // here exists on disk; gone is only a path and is never created, which the
            // physical-location checks below tell apart.
            String here = tmp.newFolder("here").getPath();
            String gone = new File(tmp.getRoot(), "gone").getPath();
            Vector products = new Vector(Arrays.asList(
                    product(info.getProductID(), info.getUpgradeCode(), "2.1.0.0", here, "readme.txt", "Uninstall"),
                    product(info.getProductID(), UUID.generate(), "2.2.0.0", gone, "readme.txt"),
                    product(UUID.generate(), info.getUpgradeCode(), "2.1.0.0", "/other")));
            // Try-with-resources closes the encoder, which finishes the XML document before load
            // reads it back.
            try (XMLEncoder encoder = new XMLEncoder(new FileOutputStream(ProductRegistry.getRegistryFile()))) {
                encoder.writeObject(products);
            }
            ProductRegistry.getInstance().load(installer, true);

            // Two entries carry the installer's product ID; the third, with another ID, is not
            // counted.
            assertEquals(2, detector.getNumberOfInstancesAlreadyInstalledOnHost(installer));
            assertEquals(1, detector.getNumberOfUpgradedInstancesAlreadyInstalledOnHost(installer));
            // The names are the install paths of those two entries, in registry order.
            assertEquals(Arrays.asList(here, gone), detector.getAlreadyInstalledInstanceNamesVector(installer));
            // The path comes from the InstalledFile named Uninstall that was placed under here.
            assertEquals(here + "/Uninstall", detector.getUninstallerLocation(installer, here));
            // gone counts because it is registered even though it does not exist; /other belongs
            // to the entry with another product ID.
            assertTrue(detector.isThisOvertopInstallationBasedOnLocation(installer, gone));
            assertFalse(detector.isThisOvertopInstallationBasedOnLocation(installer, "/other"));
            // Here the folder must also exist on disk, so gone fails.
            assertTrue(detector.isThisOvertopInstallationBasedOnPhysicalLocation(installer, here));
            assertFalse(detector.isThisOvertopInstallationBasedOnPhysicalLocation(installer, gone));
            // Entries one and three share the upgrade code.
            assertEquals(2, detector.getAlreadyInstalledInstancesBasedOnUpgradeCode(installer).size());

            detector.setIDefinition(definition(21));
            assertEquals(1, detector.getNumberOfInstancesAlreadyInstalledOnHost(installer));
        } finally {
            detector.setIDefinition(null);
            System.setProperty("user.home", home);
        }
    }

    /**
     * Asks whether an installed version would be added when the running installer has the given
     * version, under the given version part.
     */
    private static boolean add(int part, String running, String installed) {
        return InstanceDetector.getInstance().shouldAddBasedOnVersion(definition(part), new Version(running), new Version(installed));
    }

    @Test
    public void versionPartDecidesWhetherAnInstanceIsAdded() {
        assertTrue(add(20, "2.1.0.0", "1.9.9.9"));
        assertTrue(add(20, "2.1.0.1", "2.1.0.0"));
        assertFalse(add(20, "2.1.0.0", "3.0.0.0"));
        assertTrue(add(21, "2.1.0.0", "2.0.9.0"));
        assertTrue(add(21, "2.1.0.1", "2.1.0.0"));
        assertFalse(add(21, "2.1.0.0", "2.1.0.1"));
        assertTrue(add(22, "2.1.3.0", "2.1.2.9"));
        assertTrue(add(22, "2.1.3.1", "2.1.3.0"));
        assertFalse(add(22, "2.1.3.0", "2.1.3.5"));
        assertTrue(add(0, "2.1.0.0", "2.0.0.0"));
        assertFalse(add(0, "2.1.0.0", "2.1.0.1"));
    }

    @Test
    public void versionsCompareByPartInOrder() {
        Version version = new Version("2.1.0.0");
        // Missing trailing parts count as zero, so 2.1 equals 2.1.0.0.
        assertTrue(version.equalsTo(new Version("2.1")));
        assertFalse(version.equalsTo(new Version("2.1.0.1")));
        // Parts compare as numbers from the left: 1 beats 0 in the second part, so the 10 in the
        // third part never matters.
        assertTrue(version.greaterThanOrEqualTo(new Version("2.0.10.9")));
        assertFalse(version.greaterThanOrEqualTo(new Version("2.1.0.1")));
    }
}
