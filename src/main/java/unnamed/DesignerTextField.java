/*
 * A text field that can be told to drop a set of characters from whatever is typed or pasted in.
 */
package unnamed;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public class DesignerTextField extends JTextField {

    /** Those characters cannot be typed or pasted into the field. */
    public void setInvalidCharacters(final String invalidCharacters) {
        ((AbstractDocument)getDocument()).setDocumentFilter(new DocumentFilter() {
            // Inserts and replacements are both filtered, so neither edit path skips strip.
            public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr) throws BadLocationException {
                super.insertString(fb, offset, strip(text), attr);
            }

            public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
                super.replace(fb, offset, length, strip(text), attrs);
            }

            private String strip(String text) {
                // A null text is passed on unchanged.
                if (text == null) {
                    return null;
                }
                StringBuilder sb = new StringBuilder();
                for (char c : text.toCharArray()) {
                    // Keeps each char not found in invalidCharacters, so with "/" blocked, pasting
                    // "a/b" inserts "ab". Text already in the field is not filtered again.
                    if (invalidCharacters.indexOf(c) < 0) {
                        sb.append(c);
                    }
                }
                return sb.toString();
            }
        });
    }
}
