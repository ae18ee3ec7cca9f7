/*
 * Builds a modal dialog with a bold header, a wrapping read-only message and one right-aligned
 * button. The button and the window's close box both dispose it, and it packs and places itself
 * over its owner each time it is shown.
 */
package com.zerog.ui.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * A modal alert: a bold label over a message, closed by its one button.
 */
public class iStandardDialog extends JDialog {
    private JButton defaultButton = new JButton("OK");

    public iStandardDialog(Frame owner, String title, String label, String message) {
        super(owner, title, true);
        JLabel header = new JLabel(label);
        header.setFont(header.getFont().deriveFont(Font.BOLD));
        // With zero rows and 30 columns, the width comes from the columns and the height from the
        // wrapped text.
        JTextArea text = new JTextArea(message, 0, 30);
        text.setEditable(false);
        text.setLineWrap(true);
        text.setWrapStyleWord(true);
        // It is not opaque, so the panel's background shows behind the text.
        text.setOpaque(false);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(defaultButton);
        JPanel content = new JPanel(new BorderLayout(0, 10));
        content.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        content.add(header, BorderLayout.NORTH);
        content.add(text, BorderLayout.CENTER);
        content.add(buttons, BorderLayout.SOUTH);
        setContentPane(content);
        // Enter presses the button.
        getRootPane().setDefaultButton(defaultButton);
        defaultButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    /**
     * The new label still fits the layout, because packing happens only when the dialog is shown.
     */
    public void setDefaultButtonLabel(String label) {
        defaultButton.setText(label);
    }

    public void setVisible(boolean visible) {
        // Packing here rather than in the constructor sizes the dialog to any label changed since
        // it was built.
        if (visible) {
            pack();
            setLocationRelativeTo(getOwner());
        }
        super.setVisible(visible);
    }
}
