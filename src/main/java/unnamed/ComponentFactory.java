/*
 * Static helpers that create the installer's text areas, radio buttons and button groups.
 */
package unnamed;

public class ComponentFactory {

    /**
     * Returns a new area that wraps by word, editable or read-only as asked.
     */
    public static InstallerTextArea createTextArea(boolean editable) {
        InstallerTextArea textArea = new InstallerTextArea();
        textArea.setEditable(editable);
        return textArea;
    }

    public static InstallerRadioButton createRadioButton(String text) {
        return new InstallerRadioButton(text);
    }

    public static RadioButtonGroup createButtonGroup() {
        return new RadioButtonGroup();
    }
}
