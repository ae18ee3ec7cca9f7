/*
 * A string combo box whose selection is read and set as text.
 */
package unnamed;

import javax.swing.JComboBox;

public class DesignerComboBox extends JComboBox<String> {

    public String getSelectedString() {
        Object item = getSelectedItem();
        // Null when nothing is selected.
        return item == null ? null : item.toString();
    }

    public void setSelectedString(String s) {
        setSelectedItem(s);
    }
}
