/*
 * A right-aligned wizard button bar with Cancel and Next. Cancel's handler is attached here; Next
 * gets none, so whatever shows the panels must add its own.
 */
package com.zerog.ia.installer;

import com.zerog.util.IAResourceBundle;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The wizard's buttons: Cancel ends the installer, Next goes on.
 */
public class AAButtonPanel extends JPanel {
    /** The exit status of an installer that the user cancelled. */
    public static final int CANCELLED = 3;
    private JButton cancelButton = new JButton(IAResourceBundle.getValue("AAMgr.cancel"));
    private JButton nextButton = new JButton(IAResourceBundle.getValue("AAMgr.next"));

    public AAButtonPanel() {
        super(new FlowLayout(FlowLayout.RIGHT));
        add(cancelButton);
        add(nextButton);
        cancelButton.addActionListener(new ActionListener() {
            // Cancel prints the localised cancelled message and ends the JVM with CANCELLED, so
            // nothing runs after a click.
            public void actionPerformed(ActionEvent e) {
                System.out.println(IAResourceBundle.getValue("AAMgr.cancelled"));
                System.exit(CANCELLED);
            }
        });
    }

    public JButton getCancelButton() {
        return cancelButton;
    }

    public JButton getNextButton() {
        return nextButton;
    }
}
