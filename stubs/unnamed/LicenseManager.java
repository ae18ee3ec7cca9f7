/*
 * Stand-in for the product's licensing service, which cannot be had here.
 * It never grants a licence: isLicensed() is always false.
 */
package unnamed;

import com.zerog.ia.installer.util.Preferences;

public class LicenseManager {

    public static boolean isLicensed() {
        return false;
    }

    /** Whether the preferences name a licence server host. */
    public static boolean isLicenseServer() {
        String host = Preferences.getPreferences().getStringProperty("designer.license.server.host", null);
        return host != null && host.trim().length() > 0;
    }
}
