package unnamed;

import com.zerog.ia.designer.gui.DesignerColorPalette;

/**
 * A panel of the Designer's dialogs. Its constructor adds no listeners: subclasses may override addMouseListener.
 */
public class DesignerComponentPanel extends GridBagPanel {

    public DesignerComponentPanel() {
        setBackground(DesignerColorPalette.getDesignerColorThree());
    }
}
