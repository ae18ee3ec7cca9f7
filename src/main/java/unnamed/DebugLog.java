/*
 * Prints a message to standard output only when debug output is on.
 */
package unnamed;

public class DebugLog {

    public static void log(String message) {
        if (DebugSettings.isDebugEnabled()) {
            System.out.println(message);
        }
    }
}
