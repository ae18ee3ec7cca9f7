package unnamed;

import java.awt.Font;

public class DesignerFonts {
    public static final int FONT_SIZE_LARGE = 18;
    public static final Font DEFAULT_FONT = new Font("Dialog", Font.PLAIN, 12);
    public static final Font SMALL_FONT = new Font("Dialog", Font.PLAIN, 10);
    public static final Font TEXT_FONT = new Font("Dialog", Font.PLAIN, 12);
    public static final Font BUTTON_FONT = new Font("Dialog", Font.BOLD, 12);

    /** How much smaller than their default the borderless buttons' fonts are. */
    public static int fontSizeOffset() {
        return 1;
    }
}
