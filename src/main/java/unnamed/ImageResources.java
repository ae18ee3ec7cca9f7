package unnamed;

import java.awt.Image;

public class ImageResources {

    /** The image at a class-path resource path; null when it is missing. */
    public static Image getImage(String path) {
        return GuiUtil.loadImageIcon(path);
    }
}
