/*
 * Holds one image, sized to it and painted at the top-left corner. Setting a new image triggers
 * revalidate and repaint.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JComponent;

/**
 * Shows one image at its own size.
 */
public class ImageComponent extends JComponent {
    private Image image;

    public void setImagePath(String path) {
        // A missing resource gives null, which paints nothing and has size zero.
        this.setImage(GuiUtil.loadImageIcon(path));
    }

    public void setImage(Image image) {
        this.image = image;
        this.revalidate();
        this.repaint();
    }

    public Dimension getPreferredSize() {
        if (this.image == null) {
            return new Dimension(0, 0);
        }
        // Passing this as observer lets the component hear when an image that is still loading
        // finishes. Until then Image reports -1 for its size.
        return new Dimension(this.image.getWidth(this), this.image.getHeight(this));
    }

    protected void paintComponent(Graphics g) {
        if (this.image != null) {
            g.drawImage(this.image, 0, 0, this);
        }
    }
}
