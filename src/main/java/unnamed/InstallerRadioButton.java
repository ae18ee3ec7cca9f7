package unnamed;

import javax.swing.JRadioButton;

/**
 * A radio button of an installer panel; its component id is its name, its tool tip its text.
 */
public class InstallerRadioButton extends JRadioButton implements AccessibleButton {

    public InstallerRadioButton(String text) {
        super(text);
        setOpaque(false);
    }

    public void setComponentId(String id) {
        setName(id);
    }

    public String getAccessibleToolTip() {
        return getText();
    }
}
