package unnamed;

/**
 * The user interface mode of the running installer: gui (the default) or console.
 */
public class InstallerModes {
    public static final String GUI = "gui";
    public static final String CONSOLE = "console";
    private static String mode = GUI;

    public static void setMode(String newMode) {
        mode = newMode;
    }

    public static boolean isConsoleMode() {
        return CONSOLE.equalsIgnoreCase(mode);
    }
}
