/*
 * A label set in the look and feel's label font, taken from InstallerStyle.
 */
package unnamed;

import javax.swing.JLabel;

public class InstallerLabel extends JLabel {

    public InstallerLabel(String text) {
        super(text);
        setFont(InstallerStyle.getTextFont());
    }
}
