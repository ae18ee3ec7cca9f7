/*
 * An empty text field whose preferred width comes from the column count.
 */
package unnamed;

import javax.swing.JTextField;

public class StyledTextField extends JTextField {

    public StyledTextField(int columns) {
        super(columns);
    }
}
