/*
 * Lets a container add a component at a grid cell, giving the GridBagConstraints fields in one
 * call.
 */
package unnamed;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;

public interface GridBagComponentAdder {
    /**
     * Interface fields are static, so all implementers share this one constraints object.
     */
    GridBagConstraints CONSTRAINTS = new GridBagConstraints();

    void add(Component c, int x, int y, int w, int h, int fill, Insets insets, int anchor, double weightx, double weighty);
}
