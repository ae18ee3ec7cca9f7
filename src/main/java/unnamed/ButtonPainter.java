/*
 * Draws a ZGTaskButton in three layers, each over the last. First comes the skin image chosen from
 * the model's pressed and rollover flags and the button's state, then a strip at the left edge,
 * then the label.
 */
package unnamed;

import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.util.ZGUtil;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.ButtonModel;

/**
 * Paints a task button: its skin image, a bar in its active or inactive colour, and its label.
 */
public class ButtonPainter {

    public void paint(Graphics g, ZGTaskButton b) {
        Graphics2D g2 = (Graphics2D)g;
        g2.setRenderingHints(ZGUtil.getRenderingHints());
        ButtonModel model = b.getModel();
        int w = b.getWidth();
        int h = b.getHeight();
        g2.drawImage(b.getSkin().getImage(model.isPressed(), model.isRollover(), b.getState()), 0, 0, w, h, null);
        g2.setColor(b.getState() ? b.getActiveBackgroundColor() : b.getInactiveBackgroundColor());
        // A 4-pixel bar down the left edge, in the active colour when getState() is true and the
        // inactive one otherwise.
        g2.fillRect(0, 0, 4, h);
        g2.setFont(b.getFont());
        g2.setColor(b.getForeground());
        FontMetrics fm = g2.getFontMetrics();
        // This baseline centres the text vertically. With h 30, font height 16 and ascent 12, y is
        // (30 - 16) / 2 + 12 = 19. The x of 12 keeps the text clear of the bar.
        g2.drawString(b.getLabel(), 12, (h - fm.getHeight()) / 2 + fm.getAscent());
    }
}
