package com.zerog.ia.installer;

import com.zerog.ia.installer.util.Version;
import com.zerog.registry.UUID;

/**
 * The product that an installer installs: its name, ID, version and upgrade code.
 */
public class InstallerInfoData {
    private String productName = "My Product";
    /**
     * Each instance generates its own product ID and upgrade code, so two projects created apart
     * from each other get different values.
     */
    private UUID productID = UUID.generate();
    private Version productVersion = new Version("1.0.0.0");
    private UUID upgradeCode = UUID.generate();

    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public UUID getProductID() { return productID; }
    public void setProductID(UUID productID) { this.productID = productID; }
    public Version getProductVersion() { return productVersion; }
    public void setProductVersion(Version productVersion) { this.productVersion = productVersion; }
    public UUID getUpgradeCode() { return upgradeCode; }
    public void setUpgradeCode(UUID upgradeCode) { this.upgradeCode = upgradeCode; }
}
