package unnamed;

/**
 * Accessibility settings of the running installer; tool tips are on when lax.accessibility.tooltips is true.
 */
public class AccessibilitySettings {

    public static boolean isToolTipsEnabled() {
        return Boolean.getBoolean("lax.accessibility.tooltips");
    }
}
