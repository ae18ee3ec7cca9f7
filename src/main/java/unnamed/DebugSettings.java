package unnamed;

public class DebugSettings {

    /** Debug output is on when lax.debug.all.output is true, as for the installer's log. */
    public static boolean isDebugEnabled() {
        return Boolean.getBoolean("lax.debug.all.output");
    }
}
