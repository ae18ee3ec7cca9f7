/*
 * Reads the installer's text font and colour from the current look and feel's UIManager label
 * defaults.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;

import javax.swing.UIManager;

public class InstallerStyle {

    public static Font getTextFont() {
        return UIManager.getFont("Label.font");
    }

    public static Color getTextColor() {
        return UIManager.getColor("Label.foreground");
    }
}
