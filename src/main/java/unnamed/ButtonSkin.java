/*
 * Holds five images loaded once in the constructor, and getImage picks one of them from a button's
 * state.
 */
package unnamed;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * The images of a skinned button, loaded from class-path resources.
 */
public class ButtonSkin {
    private Image over;
    private Image down;
    private Image up;
    private Image selected;
    private Image selectedOver;

    public ButtonSkin(String overPath, String downPath, String upPath, String selectedPath, String selectedOverPath) {
        over = load(overPath);
        down = load(downPath);
        up = load(upPath);
        selected = load(selectedPath);
        selectedOver = load(selectedOverPath);
    }

    private static Image load(String path) {
        // The leading slash makes the path resolve from the class-path root rather than this
        // class's package.
        return new ImageIcon(ButtonSkin.class.getResource("/" + path)).getImage();
    }

    /** @return the image for a button in this state */
    public Image getImage(boolean pressed, boolean rollover, boolean isSelected) {
        // Pressed wins over everything, so a pressed selected button shows the down image.
        // Otherwise selection picks the selected pair, and rollover picks within the pair.
        if (pressed) {
            return down;
        }
        if (isSelected) {
            return rollover ? selectedOver : selected;
        }
        return rollover ? over : up;
    }
}
