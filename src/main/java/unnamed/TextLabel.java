/*
 * A plain JLabel with its text set at construction and nothing else added.
 */
package unnamed;

import javax.swing.JLabel;

public class TextLabel extends JLabel {

    public TextLabel(String text) {
        super(text);
    }
}
