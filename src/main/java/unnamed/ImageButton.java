/*
 * A JButton showing the given icon, with no behaviour of its own.
 */
package unnamed;

import javax.swing.Icon;
import javax.swing.JButton;

public class ImageButton extends JButton {

    public ImageButton(Icon icon) {
        super(icon);
    }
}
