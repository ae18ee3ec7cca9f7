/*
 * Designer background colour, taken from the palette when the class loads.
 */
package com.zerog.ia.designer;

import com.zerog.ia.designer.gui.DesignerColorPalette;

import java.awt.Color;

public class Dashboard {
    public static Color backgroundColor = DesignerColorPalette.getDesignerColorOne();
}
