/*
 * A JLabel subclass with empty and text constructors, adding nothing else.
 */
package unnamed;

import javax.swing.JLabel;

public class DesignerLabel extends JLabel {

    public DesignerLabel() {
    }

    public DesignerLabel(String text) {
        super(text);
    }
}
