/*
 * A text area showing the given text that the user cannot edit.
 */
package unnamed;

import javax.swing.JTextArea;

public class ReadOnlyTextView extends JTextArea {

    public ReadOnlyTextView(String text) {
        super(text);
        this.setEditable(false);
    }
}
