/*
 * Shows a message with an icon picked by type, a white bold header and wrapping white text. It has
 * an OK button and a Cancel button that stays hidden until asked for, and pressing either records
 * which one and disposes the dialog. A modal caller reads getLastButtonPressed after
 * setVisible(true) returns, and 2 comes back also when the window was closed.
 */
package unnamed;

import com.zerog.ia.designer.gui.DesignerColorPalette;
import com.zerog.util.IAResourceBundle;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * A message with a bold header, an OK button and an optional Cancel button.
 */
public class MessageDialog extends JDialog implements ActionListener {
    /**
     * WARNING and INFORMATION are values for the type argument, and OK and CANCEL are values for
     * the button pressed. The two sets are read in different places, so sharing the value 1 does
     * not mix them.
     */
    public static final int WARNING = 0;
    public static final int INFORMATION = 1;
    public static final int OK = 1;
    public static final int CANCEL = 2;
    private final DesignerButton okButton;
    private final DesignerButton cancelButton;
    // Closing the window without a button counts as Cancel
    private int lastButtonPressed = CANCEL;

    /**
     * Uses no owner, the Designer title from the bundle, the information icon, and modal.
     */
    public MessageDialog(String header, String message) {
        this(null, IAResourceBundle.getValue("Designer.Customizer.iaDesigner"), header, message, INFORMATION, true);
    }

    public MessageDialog(Window owner, String title, String header, String message, int type, boolean modal) {
        // Application-modal blocks input to every window of the application until dispose.
        super(owner, title, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
        GridBagPanel panel = new GridBagPanel();
        panel.setBackground(DesignerColorPalette.getDesignerColorThree());
        // Any type other than WARNING gets the information icon.
        JLabel icon = new JLabel(UIManager.getIcon(type == WARNING ? "OptionPane.warningIcon" : "OptionPane.informationIcon"));
        DesignerLabel headerLabel = new DesignerLabel(header);
        headerLabel.setFont(DesignerFonts.BUTTON_FONT);
        headerLabel.setForeground(Color.WHITE);
        JTextArea messageArea = new JTextArea(message);
        messageArea.setFont(DesignerFonts.TEXT_FONT);
        messageArea.setForeground(Color.WHITE);
        messageArea.setOpaque(false);
        messageArea.setEditable(false);
        messageArea.setLineWrap(true);
        messageArea.setWrapStyleWord(true);
        // Give the text its width first, so that its preferred height holds the wrapped lines
        messageArea.setSize(320, Short.MAX_VALUE);
        okButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.ok"));
        cancelButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.cancel"));
        cancelButton.setVisible(false);
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        panel.add(icon, 0, 0, 1, 2, GridBagConstraints.NONE, new Insets(15, 15, 5, 5), GridBagConstraints.NORTH, 0.0, 0.0);
        panel.add(headerLabel, 1, 0, 3, 1, GridBagConstraints.HORIZONTAL, new Insets(15, 5, 5, 15), GridBagConstraints.WEST, 1.0, 0.0);
        panel.add(messageArea, 1, 1, 3, 1, GridBagConstraints.BOTH, new Insets(5, 5, 10, 15), GridBagConstraints.WEST, 1.0, 1.0);
        // Cancel takes the row's spare width with weight 1.0 and sits at its east edge, so both
        // buttons keep to the right even when Cancel is hidden.
        panel.add(cancelButton, 2, 2, 1, 1, GridBagConstraints.NONE, new Insets(5, 5, 15, 5), GridBagConstraints.EAST, 1.0, 0.0);
        panel.add(okButton, 3, 2, 1, 1, GridBagConstraints.NONE, new Insets(5, 5, 15, 15), GridBagConstraints.EAST, 0.0, 0.0);
        setContentPane(panel);
        getRootPane().setDefaultButton(okButton);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // Packing before placing lets setLocationRelativeTo centre the final size. With a null
        // owner it centres on the screen.
        pack();
        setLocationRelativeTo(owner);
    }

    public void setCancelButtonVisible(boolean visible) {
        cancelButton.setVisible(visible);
        // Repacked because showing or hiding Cancel changes the preferred width.
        pack();
    }

    /** 1 (OK) or 2 (Cancel, also when the window was closed). */
    public int getLastButtonPressed() {
        return lastButtonPressed;
    }

    public void actionPerformed(ActionEvent e) {
        // Only the two buttons carry this listener, so any source other than OK counts as Cancel.
        lastButtonPressed = e.getSource() == okButton ? OK : CANCEL;
        dispose();
    }
}
