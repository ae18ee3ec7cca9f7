package unnamed;

import com.zerog.util.IAResourceBundle;

public class VersionInfo {
    public static final String VERSION = "1.0";

    /** The Designer's version, after the word "Version" when withLabel is true. */
    public static String getVersionString(boolean withLabel) {
        return withLabel ? IAResourceBundle.getValue("Designer.VersionInfo.version") + " " + VERSION : VERSION;
    }
}
