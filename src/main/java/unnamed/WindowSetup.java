package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JPanel;
import javax.swing.RootPaneContainer;

import com.zerog.util.ZGUtil;

/**
 * Prepares a Designer window: the panels inside it let the background that
 * the window paints show through.
 */
public class WindowSetup {

    public static void prepare(Window window) {
        if (window instanceof RootPaneContainer) {
            makePanelsTransparent(((RootPaneContainer)window).getContentPane());
        }
    }

    private static void makePanelsTransparent(Container container) {
        for (Component component : container.getComponents()) {
            if (component instanceof JPanel) {
                ZGUtil.makePanelTransparent((JPanel)component);
                makePanelsTransparent((JPanel)component);
            }
        }
    }
}
