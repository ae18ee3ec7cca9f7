package unnamed;

import java.io.File;

/**
 * Paths of macOS application bundles: the executable of Name.app is Name.app/Contents/MacOS/Name.
 */
public class MacAppPathUtil {

    public static String getBundleName(String appPath) {
        String name = new File(appPath).getName();
        return name.endsWith(".app") ? name.substring(0, name.length() - 4) : name;
    }

    /**
     * @param escapeSpaces whether blanks in the bundle name are escaped with a backslash
     */
    public static String buildLaunchPath(String appPath, String bundleName, boolean escapeSpaces) {
        return appPath + "/Contents/MacOS/" + (escapeSpaces ? bundleName.replace(" ", "\\ ") : bundleName);
    }
}
