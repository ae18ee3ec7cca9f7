/*
 * Adds nothing to JPanel and behaves exactly as a default JPanel.
 */
package unnamed;

import javax.swing.JPanel;

public class PlainPanel extends JPanel {
}
