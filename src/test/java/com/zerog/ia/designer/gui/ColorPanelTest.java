/*
 * Checks that ColorPanel's use-default check box and its colour chooser both update the preview
 * field and notify the panel's listeners. find walks the component tree depth first and returns
 * the first component of a type, checking each child before its descendants.
 */
package com.zerog.ia.designer.gui;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Test;

import unnamed.StyledButton;
import unnamed.StyledCheckBox;
import unnamed.StyledTextField;

public class ColorPanelTest {

    private static <T> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            T found = type.isInstance(child) ? type.cast(child) : child instanceof Container ? find((Container)child, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void useDefaultBoxAndChosenColourReachListeners() throws Exception {
        ColorPanel panel = new ColorPanel("Text", false, Color.red, null);
        List<ActionEvent> heard = new Vector<ActionEvent>();
        panel.addActionListener(heard::add);
        StyledCheckBox useDefault = find(panel, StyledCheckBox.class);
        StyledButton choose = find(panel, StyledButton.class);
        StyledTextField preview = find(panel, StyledTextField.class);

        // Ticking the box disables the choose button, shows black in the preview and fires one
        // event whose source is the panel.
        SwingUtilities.invokeAndWait(useDefault::doClick);
        assertFalse(choose.isEnabled());
        assertEquals(Color.black, preview.getBackground());
        assertEquals(1, heard.size());
        assertSame(panel, heard.get(0).getSource());

        SwingUtilities.invokeAndWait(useDefault::doClick);
        // invokeLater, not invokeAndWait, because the chooser dialog is modal and would block the
        // event call until it closes.
        SwingUtilities.invokeLater(choose::doClick);
        JDialog dialog = null;
        // Polls up to 100 times at 100 ms, about 10 s, for a showing dialog that holds a
        // JColorChooser.
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && find((JDialog)w, JColorChooser.class) != null) {
                    dialog = (JDialog)w;
                }
            }
        }
        JDialog chooserDialog = dialog;
        SwingUtilities.invokeAndWait(() -> {
            find(chooserDialog, JColorChooser.class).setColor(Color.blue);
            chooserDialog.getRootPane().getDefaultButton().doClick();
        });
        // Runs an empty task to let events queued by the closing dialog finish before the checks.
        SwingUtilities.invokeAndWait(() -> { });
        // Three events: box ticked, box unticked and the chosen colour.
        assertEquals(3, heard.size());
        assertEquals(Color.blue, panel.getColor());
        assertEquals(Color.blue, preview.getBackground());
    }
}
