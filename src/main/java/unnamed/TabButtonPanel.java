package unnamed;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

/**
 * A column of tab buttons, one of which is selected at a time.
 */
public class TabButtonPanel extends BasePanel {
    private ButtonGroup group = new ButtonGroup();

    public TabButtonPanel() {
        setLayout(new GridLayout(0, 1, 0, 2));
        setOpaque(false);
    }

    protected void addImpl(Component comp, Object constraints, int index) {
        if (comp instanceof AbstractButton) {
            group.add((AbstractButton)comp);
        }
        super.addImpl(comp, constraints, index);
    }
}
