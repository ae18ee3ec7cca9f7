package unnamed;

import javax.swing.JTextArea;

/**
 * A wrapping text area of an installer panel; its component id is its name, its tool tip its text.
 */
public class InstallerTextArea extends JTextArea implements AccessibleTextComponent {

    public InstallerTextArea() {
        setLineWrap(true);
        setWrapStyleWord(true);
    }

    public void setComponentId(String id) {
        setName(id);
    }

    public String getAccessibleToolTip() {
        return getText();
    }
}
