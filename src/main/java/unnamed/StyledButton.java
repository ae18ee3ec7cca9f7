/*
 * A button showing the given text, with no behavior beyond a plain JButton.
 */
package unnamed;

import javax.swing.JButton;

public class StyledButton extends JButton {

    public StyledButton(String text) {
        super(text);
    }
}
