/*
 * Forwards messages to InstallerLog's debug output, which prints only when lax.debug.all.output is
 * true.
 */
package unnamed;

public class Logger {

    public static void log(String message) {
        InstallerLog.logDebug(message);
    }
}
