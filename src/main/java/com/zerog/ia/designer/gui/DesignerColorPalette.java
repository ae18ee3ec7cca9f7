/*
 * Holds the Designer's dark-theme colours and default font as constants and getters. Each getter
 * builds a new Color on every call, so compare results with equals, not ==.
 */
package com.zerog.ia.designer.gui;

import java.awt.Color;
import java.awt.Font;

/**
 * The colours and font of the Designer's dark theme.
 */
public class DesignerColorPalette {
    public static final boolean DESIGNER_THEME_BLACK = true;
    public static final String DESIGNER_DEFAULT_FONT_NAME = "Dialog";
    public static final Font DESIGNER_DEFAULT_FONT = new Font(DESIGNER_DEFAULT_FONT_NAME, Font.PLAIN, 12);

    public static Color getDesignerColorOne() {
        return new Color(51, 49, 50);
    }

    public static Color getDesignerColorTwo() {
        return new Color(77, 77, 77);
    }

    public static Color getDesignerColorThree() {
        // InstallTreeCustomizer uses this as its tab pane's background, with colour two on the
        // tabs.
        return new Color(31, 31, 31);
    }

    public static Color getDesignerColorFour() {
        return new Color(4, 192, 172);
    }

    public static boolean isSystemAdaptiveColorScheme() {
        return false;
    }
}
