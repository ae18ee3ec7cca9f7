package unnamed;

/**
 * The installer's log on the standard streams; debug lines only when lax.debug.all.output is true.
 */
public class InstallerLog {

    public static void logError(String message) {
        System.err.println("ERROR: " + message);
    }

    public static void logDebug(String message) {
        if (Boolean.getBoolean("lax.debug.all.output")) {
            System.out.println("DEBUG: " + message);
        }
    }
}
