/*
 * A check box labeled with the given text, otherwise a plain JCheckBox.
 */
package unnamed;

import javax.swing.JCheckBox;

public class StyledCheckBox extends JCheckBox {

    public StyledCheckBox(String text) {
        super(text);
    }
}
