/*
 * A bean describing one installed product: its ids, version, install path and a vector of its
 * features, which FeatureRegistry enumerates.
 */
package unnamed;

import com.zerog.registry.UUID;

import java.util.Vector;

/**
 * An installed product in the product registry, holding its features (FeatureDescriptor).
 */
public class ProductDescriptor {
    private UUID productId;
    private UUID upgradeCode;
    private String version;
    private String installationPath;
    /**
     * Starts empty rather than null, so a new descriptor's features enumerate as nothing.
     */
    private Vector features = new Vector();

    public UUID getProductId() { return productId; }
    public void setProductId(UUID productId) { this.productId = productId; }
    public UUID getUpgradeCode() { return upgradeCode; }
    public void setUpgradeCode(UUID upgradeCode) { this.upgradeCode = upgradeCode; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public String getInstallationPath() { return installationPath; }
    public void setInstallationPath(String installationPath) { this.installationPath = installationPath; }
    /**
     * Returns the stored vector itself, so changes made through it alter this descriptor.
     */
    public Vector getFeatures() { return features; }
    public void setFeatures(Vector features) { this.features = features; }
}
