package unnamed;

import com.zerog.ia.installer.Installer;

import java.beans.XMLDecoder;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The products installed for this user. The registry file is a java.beans.XMLEncoder
 * document whose root object is a Vector of ProductDescriptor.
 */
public class ProductRegistry {
    private static ProductRegistry instance;
    private Vector products;
    private FeatureRegistry featureRegistry;

    public static synchronized ProductRegistry getInstance() {
        if (instance == null) {
            instance = new ProductRegistry();
        }
        return instance;
    }

    public static File getRegistryFile() {
        return new File(System.getProperty("user.home"), ".com.zerog.registry.xml");
    }

    /**
     * Reads the registry file; a missing or unreadable file gives no products.
     */
    public void load(Installer installer, boolean readOnly) {
        products = new Vector();
        File file = getRegistryFile();
        if (file.isFile()) {
            try (XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(new FileInputStream(file)))) {
                products = (Vector)decoder.readObject();
            } catch (Exception e) {
                InstallerLog.logError("cannot read the product registry " + file + ": " + e);
            }
        }
        featureRegistry = new FeatureRegistry();
    }

    public Enumeration getProducts() {
        return products == null ? null : products.elements();
    }

    public FeatureRegistry getFeatureRegistry() {
        return featureRegistry;
    }
}
