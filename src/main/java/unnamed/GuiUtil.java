package unnamed;

import java.awt.Component;
import java.awt.Image;
import java.awt.Window;
import java.net.URL;

import javax.swing.ImageIcon;

public class GuiUtil {

    /** The image at a class-path resource path, or null when there is none. */
    public static Image loadImage(String path, Component component) {
        return loadImageIcon(path);
    }

    public static Image loadImageIcon(String path) {
        URL url = GuiUtil.class.getClassLoader().getResource(path);
        return url == null ? null : new ImageIcon(url).getImage();
    }

    /** Centres the window over its parent. */
    public static void positionWindow(Window window, Component parent) {
        window.setLocationRelativeTo(parent);
    }

    /** Centres the window on the screen. */
    public static void centerWindow(Window window) {
        window.setLocationRelativeTo(null);
    }
}
