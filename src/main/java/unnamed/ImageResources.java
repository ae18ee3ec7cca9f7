package unnamed;

import java.awt.Image;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

public class ImageResources {

    /** The image at a class-path resource path; null when it is missing or unreadable. */
    public static Image getImage(String path) {
        URL url = ImageResources.class.getClassLoader().getResource(path);
        if (url == null) {
            System.err.println("image not found: " + path);
            return null;
        }
        try {
            return ImageIO.read(url);
        } catch (IOException e) {
            System.err.println("image not readable: " + path + ": " + e.getMessage());
            return null;
        }
    }
}
