/*
 * Finds the Frame that owns a component by delegating to JOptionPane's lookup.
 */
package unnamed;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.JOptionPane;

public class WindowUtil {

    public static Frame getFrameForComponent(Component c) {
        return JOptionPane.getFrameForComponent(c);
    }
}
