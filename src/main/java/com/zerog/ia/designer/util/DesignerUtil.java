package com.zerog.ia.designer.util;

import java.awt.Component;

public class DesignerUtil {
    /** @return the logo shown under the task buttons in the dark theme; this build has none */
    public static Component getDesignerThemeBlackLogo() {
        return null;
    }
}
