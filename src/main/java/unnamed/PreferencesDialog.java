/*
 * A modal dialog built from two parallel arrays: for each preference key it shows a localized
 * label and a field filled with the stored value. Cancel and OK sit on the row below. OK writes
 * every trimmed field back to Preferences and saves. Either button then disposes the dialog, and
 * the windowClosed listener shows returnWindow again.
 */
package unnamed;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;

import javax.swing.JDialog;
import javax.swing.JTextField;

import com.zerog.ia.installer.util.Preferences;
import com.zerog.util.IAResourceBundle;

/**
 * Edits the licence preferences that the About dialog reads. Closed, it shows
 * its return window again.
 */
public class PreferencesDialog extends JDialog implements ActionListener {
    /**
     * KEYS and LABELS pair up by index and must have the same length. The loop reads both using
     * KEYS.length.
     */
    private static final String[] KEYS = {
        "designer.license.server.host", "designer.license.server.port", "designer.license.file.path" };
    private static final String[] LABELS = {
        "Designer.PreferencesDialog.serverHost", "Designer.PreferencesDialog.serverPort", "Designer.PreferencesDialog.filePath" };
    private final JTextField[] fields = new JTextField[KEYS.length];
    private final DesignerButton okBttn;
    private final DesignerButton cancelBttn;

    public PreferencesDialog(Frame frame, String title, final Window returnWindow) {
        super(frame, title, true);
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        GridBagPanel panel = new GridBagPanel();
        Preferences preferences = Preferences.getPreferences();
        for (int i = 0; i < KEYS.length; i++) {
            // A key with no stored value shows as an empty field.
            this.fields[i] = new JTextField(preferences.getStringProperty(KEYS[i], ""), 25);
            panel.add(new TextLabel(IAResourceBundle.getValue(LABELS[i])), 0, i, 1, 1, GridBagConstraints.NONE,
                    new Insets(10, 10, 0, 5), GridBagConstraints.WEST, 0.0, 0.0);
            panel.add(this.fields[i], 1, i, 2, 1, GridBagConstraints.HORIZONTAL,
                    new Insets(10, 0, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
        }
        this.okBttn = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.ok"));
        this.cancelBttn = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.cancel"));
        this.okBttn.addActionListener(this);
        this.cancelBttn.addActionListener(this);
        // The buttons take the row after the last field. Cancel in column 1 takes the spare width
        // with weightx 1.0 and anchors east. This pushes both buttons to the right edge, with OK
        // last.
        panel.add(this.cancelBttn, 1, KEYS.length, 1, 1, GridBagConstraints.NONE,
                new Insets(15, 0, 10, 5), GridBagConstraints.EAST, 1.0, 0.0);
        panel.add(this.okBttn, 2, KEYS.length, 1, 1, GridBagConstraints.NONE,
                new Insets(15, 0, 10, 10), GridBagConstraints.EAST, 0.0, 0.0);
        this.getContentPane().add(panel);
        // Enter in a field triggers OK.
        this.getRootPane().setDefaultButton(this.okBttn);
        // windowClosed follows dispose. So the return window reappears whether the dialog ends by
        // OK, Cancel or the title-bar close, the last through DISPOSE_ON_CLOSE.
        this.addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent e) {
                if (returnWindow != null) {
                    returnWindow.setVisible(true);
                }
            }
        });
        // pack runs before positioning so that centring uses the final size.
        this.pack();
        this.setLocationRelativeTo(returnWindow != null ? returnWindow : frame);
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == this.okBttn) {
            Preferences preferences = Preferences.getPreferences();
            for (int i = 0; i < KEYS.length; i++) {
                // Every field is stored, trimmed, even if unchanged.
                preferences.setStringProperty(KEYS[i], this.fields[i].getText().trim());
            }
            try {
                preferences.save();
            } catch (IOException ex) {
                // A failed save is only printed, and the dialog still closes.
                ex.printStackTrace();
            }
        }
        this.dispose();
    }
}
