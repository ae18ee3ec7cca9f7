/*
 * A label showing the given text, with no behavior beyond JLabel.
 */
package unnamed;

import javax.swing.JLabel;

public class StyledLabel extends JLabel {

    public StyledLabel(String text) {
        super(text);
    }
}
