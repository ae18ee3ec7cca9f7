/*
 * A JButton built in one of three ways: a plain label, an image only with an empty border, or a
 * label that may switch among several. It has setters over Swing's border, font and focus
 * painting. getPreferredSize widens the switching kind to fit its widest label.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;

public class DesignerButton extends JButton {
    private Vector<String> labels;

    public DesignerButton(String label) {
        super(label);
    }

    /** A button drawn by its image alone. */
    public DesignerButton(ImageIcon icon) {
        super(icon);
        this.setBorder(BorderFactory.createEmptyBorder());
    }

    /** A button whose label changes among labels; it is as wide as the widest. */
    public DesignerButton(String label, Vector<String> labels) {
        super(label);
        this.labels = labels;
    }

    public void setBorderless(boolean borderless) {
        this.setBorderPainted(!borderless);
    }

    public void setCustomFont(Font font) {
        this.setFont(font);
    }

    public void setFocusVisible(boolean visible) {
        this.setFocusPainted(visible);
    }

    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        // An explicit setPreferredSize is left untouched.
        if (this.labels != null && !this.isPreferredSizeSet()) {
            FontMetrics metrics = this.getFontMetrics(this.getFont());
            // Padding is everything in the preferred width besides the current text, such as
            // insets and icon gap. Each label's width plus that padding is the width it needs.
            // With width 80 and text 50 the padding is 30, so a 70-pixel label makes the width
            // 100.
            int padding = size.width - metrics.stringWidth(this.getText());
            for (String label : this.labels) {
                size.width = Math.max(size.width, metrics.stringWidth(label) + padding);
            }
        }
        return size;
    }
}
