package unnamed;

import com.zerog.ia.designer.gui.DesignerColorPalette;

import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JProgressBar;

/**
 * A modal "please wait" dialog that the user cannot close; the one who opened it disposes it.
 */
public class WaitDialog extends javax.swing.JDialog {

    /** @param style the callers pass 0; there is one kind of wait dialog */
    public WaitDialog(Frame frame, String title, String message, int style) {
        // Modal: setVisible(true) does not return until the dialog is disposed, so the waited-for
        // work has to run on another thread.
        super(frame, title, true);
        GridBagPanel panel = new GridBagPanel();
        panel.setBackground(DesignerColorPalette.getDesignerColorThree());
        DesignerLabel label = new DesignerLabel(message);
        label.setForeground(Color.WHITE);
        JProgressBar progressBar = new JProgressBar();
        // Moves without showing any amount of progress.
        progressBar.setIndeterminate(true);
        panel.add(label, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(20, 20, 10, 20), GridBagConstraints.WEST, 1.0, 0.0);
        panel.add(progressBar, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 20, 20, 20), GridBagConstraints.CENTER, 1.0, 0.0);
        setContentPane(panel);
        // The close box does nothing; only dispose() removes the dialog.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        pack();
        setLocationRelativeTo(frame);
    }
}
