/*
 * The wizard window, with a bold title at the top, a content area in the middle and the Cancel and
 * Next bar at the bottom. showPanel swaps in one panel's title and content. Closing the window
 * acts exactly like pressing Cancel.
 */
package com.zerog.ia.installer;

import com.zerog.util.IAResourceBundle;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The installer's wizard: the panel's title, its content and the button panel.
 */
public class AAFrame extends JFrame {
    private JLabel titleLabel = new JLabel();
    private JPanel contentArea = new JPanel(new BorderLayout());
    private AAButtonPanel buttonPanel = new AAButtonPanel();

    public AAFrame() {
        titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD, 18f));
        titleLabel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        contentArea.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        getContentPane().add(titleLabel, BorderLayout.NORTH);
        getContentPane().add(contentArea, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        // The window doesn't close itself; the close request clicks Cancel instead, which exits
        // with the cancelled status.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                buttonPanel.getCancelButton().doClick();
            }
        });
        setSize(600, 450);
        setLocationRelativeTo(null);
    }

    public AAButtonPanel getButtonPanel() {
        return buttonPanel;
    }

    void showPanel(String productName, String title, Component content) {
        // productName must not be null; an empty one gives the localised default title.
        setTitle(productName.isEmpty() ? IAResourceBundle.getValue("AAMgr.title") : productName);
        titleLabel.setText(title);
        // Old content is removed first so only one panel shows, and revalidate and repaint make
        // the swap appear in a window that is already visible.
        contentArea.removeAll();
        contentArea.add(content, BorderLayout.CENTER);
        contentArea.revalidate();
        contentArea.repaint();
        setVisible(true);
    }
}
