/*
 * Stand-in for the store of licence keys of the product's licensing service.
 * It holds no key.
 */
package unnamed;

public class LicenseKeyStore {

    public static String getLicenseKey() {
        return null;
    }
}
