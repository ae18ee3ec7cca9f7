/*
 * Builds the product name from the resource bundle, then adds a blank and the version string from
 * VersionInfo.
 */
package unnamed;

import com.zerog.util.IAResourceBundle;

public class ProductInfo {

    public static String getProductName() {
        return IAResourceBundle.getValue("Designer.Customizer.installAnywhere");
    }

    public static String getProductVersion() {
        return getProductName() + " " + VersionInfo.getVersionString(false);
    }
}
