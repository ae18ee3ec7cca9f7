/*
 * A JPanel with GridBagLayout. Its ten-argument add fills the shared CONSTRAINTS and adds the
 * component with it.
 */
package unnamed;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

public class GridBagPanel extends JPanel implements GridBagComponentAdder {

    public GridBagPanel() {
        super(new GridBagLayout());
    }

    public void add(Component c, int x, int y, int w, int h, int fill, Insets insets, int anchor, double weightx, double weighty) {
        // Nine fields are overwritten on each call, so none of them carries over between adds.
        // GridBagLayout keeps its own copy of the constraints for each component, so reusing the
        // object works.
        CONSTRAINTS.gridx = x;
        CONSTRAINTS.gridy = y;
        CONSTRAINTS.gridwidth = w;
        CONSTRAINTS.gridheight = h;
        CONSTRAINTS.fill = fill;
        CONSTRAINTS.insets = insets;
        CONSTRAINTS.anchor = anchor;
        CONSTRAINTS.weightx = weightx;
        CONSTRAINTS.weighty = weighty;
        add(c, CONSTRAINTS);
    }
}
