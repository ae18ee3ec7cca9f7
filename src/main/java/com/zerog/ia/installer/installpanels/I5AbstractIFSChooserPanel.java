/*
 * Base for panels that choose an IFS folder. Subclasses set installDirectory and the two button
 * labels during the one-time preflight, and they name an icon resource. setupUIProxy then builds a
 * text field that holds that folder, a Choose button that opens a chooser limited to directories,
 * and a Default button that restores the field's starting text. The chosen path is left in
 * pathField.
 */
package com.zerog.ia.installer.installpanels;

import com.zerog.ia.api.priv.ZGInstallPanelProxy;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.actions.InstallPanelAction;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A panel that chooses a folder in the IBM i integrated file system (IFS): an icon, the path field,
 * a Choose button and a Default button that puts the starting folder back.
 */
public abstract class I5AbstractIFSChooserPanel extends ZGInstallPanelProxy {
    /**
     * Set after the first preflight, so a repeated preflight does not run initializeValues again
     * and overwrite a folder that was already set.
     */
    protected boolean preflightPerformed = false;
    protected String installDirectory;
    protected String chooseButtonLabel;
    protected String defaultButtonLabel;
    protected JTextField pathField;

    public I5AbstractIFSChooserPanel(InstallPanelAction action) {
        super(action);
    }

    /** Runs initializeValues() and initializeButtonLabels() once. */
    public void preflightPanelProxy() {
        if (!preflightPerformed) {
            initializeValues();
            initializeButtonLabels();
            preflightPerformed = true;
        }
    }

    public void initializeValues() {
    }

    public abstract void initializeButtonLabels();

    public abstract String getIconPath();

    public boolean setupUIProxy(CustomCodePanelProxy ccp) {
        // A null folder shows as an empty field; because the value is captured as final here,
        // Default restores what the field showed at setup, not any later value of
        // installDirectory.
        final String startValue = installDirectory == null ? "" : installDirectory;
        // The width is 30 columns, which sets the field's preferred width.
        pathField = new JTextField(startValue, 30);
        JButton chooseButton = new JButton(chooseButtonLabel);
        chooseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The chooser opens at whatever path is typed in the field at that moment.
                JFileChooser chooser = new JFileChooser(pathField.getText());
                chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
                // On cancel or close the field keeps its text; only an approved choice replaces
                // it.
                if (chooser.showOpenDialog(contentPanel) == JFileChooser.APPROVE_OPTION) {
                    pathField.setText(chooser.getSelectedFile().getPath());
                }
            }
        });
        JButton defaultButton = new JButton(defaultButtonLabel);
        defaultButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                pathField.setText(startValue);
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
        buttons.setOpaque(false);
        buttons.add(defaultButton);
        buttons.add(chooseButton);

        // A missing icon resource gives a null URL; the check below then builds a label with no
        // image, since an ImageIcon is never made from a null URL.
        URL icon = getClass().getClassLoader().getResource(getIconPath());
        // The icon label gets no fill and a 10-pixel inset on its right, which keeps it apart from
        // the field beside it.
        contentPanel.add(new JLabel(icon == null ? null : new ImageIcon(icon)), 0, 0, 1, 1, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 10), GridBagConstraints.WEST, 0.0, 0.0);
        // The field fills horizontally and has a weight of 1.0, so it takes the extra width.
        contentPanel.add(pathField, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
        // The buttons sit at the north-east under the field and take the vertical weight, so the
        // extra height falls below them.
        contentPanel.add(buttons, 1, 1, 1, 1, GridBagConstraints.NONE,
                new Insets(5, 0, 0, 0), GridBagConstraints.NORTHEAST, 0.0, 1.0);
        return true;
    }
}
