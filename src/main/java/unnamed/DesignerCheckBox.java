/*
 * A JCheckBox with a text label, adding no behaviour of its own.
 */
package unnamed;

import javax.swing.JCheckBox;

public class DesignerCheckBox extends JCheckBox {

    public DesignerCheckBox(String text) {
        super(text);
    }
}
