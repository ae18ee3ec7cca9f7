/*
 * A check box that is not opaque, so its parent's background shows through.
 */
package unnamed;

import javax.swing.JCheckBox;

public class InstallerCheckBox extends JCheckBox {

    public InstallerCheckBox(String text) {
        super(text);
        setOpaque(false);
    }
}
