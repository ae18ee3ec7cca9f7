/*
 * Checks the About dialog in two uses. Opened from the project window's menu, it hides while
 * Preferences is open, comes back afterwards, and keeps the project window from closing until OK
 * is pressed. As a splash, its block call holds its caller until OK. user.home is redirected per
 * test so preferences are saved under a temporary folder. The helpers run work on the event
 * thread, poll for showing windows, and search components depth first by type and index.
 */
package com.zerog.ia.designer.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.Preferences;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import unnamed.PreferencesDialog;

public class DialogAboutIATest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private String home;

    @Before
    public void useTemporaryHome() {
        this.home = System.getProperty("user.home");
        System.setProperty("user.home", this.tmp.getRoot().getPath());
    }

    @After
    public void restoreHome() {
        System.setProperty("user.home", this.home);
    }

    @Test
    public void aboutComesBackFromPreferencesAndHoldsTheProjectWindowUntilOk() throws Exception {
        final DesignerHost host = onEdt(() -> new DesignerHost());
        onEdt(() -> host.openInstaller(new Installer()));
        // The first item of the third menu opens the About dialog.
        onEdt(() -> host.getJMenuBar().getMenu(2).getItem(0).doClick());
        final Window about = find(JDialog.class, IAResourceBundle.getValue("Designer.Gui.DialogAboutIA.aboutIA"));
        // A close request while About is showing leaves the project window displayable.
        onEdt(() -> host.dispatchEvent(new WindowEvent(host, WindowEvent.WINDOW_CLOSING)));
        assertTrue(host.isDisplayable());

        // invokeLater because Preferences is modal, so a click waited on would not return.
        SwingUtilities.invokeLater(() -> button(about, "Preferences").doClick());
        final Window prefs = find(PreferencesDialog.class, null);
        assertFalse(about.isVisible());
        onEdt(() -> {
            ((JTextField)component(prefs, JTextField.class, 2)).setText("/licenses/ia.lic");
            button(prefs, "OK").doClick();
        });
        assertEquals("/licenses/ia.lic", Preferences.getPreferences().getStringProperty("designer.license.file.path", null));
        // The same About window is shown again once Preferences closes.
        assertTrue(find(JDialog.class, IAResourceBundle.getValue("Designer.Gui.DialogAboutIA.aboutIA")) == about);

        onEdt(() -> button(about, "OK").doClick());
        assertFalse(about.isVisible());
        assertTrue(host.isEnabled());
        onEdt(() -> host.dispose());
    }

    @Test
    public void splashWaitsForOk() throws Exception {
        final DialogAboutIA splash = onEdt(() -> new DialogAboutIA(null, true));
        onEdt(() -> splash.setVisible(true));
        // block runs on its own thread because it returns only after OK is pressed.
        Thread waiter = new Thread(splash::block);
        waiter.start();
        waiter.join(500);
        // Still alive after 500 ms shows that block is waiting rather than returning at once.
        assertTrue(waiter.isAlive());
        onEdt(() -> button(splash.getWindow(), "OK").doClick());
        waiter.join(5000);
        assertFalse(waiter.isAlive());
        onEdt(() -> {
            splash.setVisible(false);
            splash.dispose();
        });
    }

    private interface EdtCall<T> {
        T call() throws Exception;
    }

    /**
     * The one-element array carries the result out of the lambda; checked exceptions are wrapped,
     * and invokeAndWait reports them as InvocationTargetException.
     */
    private static <T> T onEdt(final EdtCall<T> call) throws Exception {
        final Object[] result = new Object[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                result[0] = call.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        @SuppressWarnings("unchecked")
        T t = (T)result[0];
        return t;
    }

    private static void onEdt(Runnable runnable) throws Exception {
        SwingUtilities.invokeAndWait(runnable);
    }

    /**
     * Polls up to 100 times with 100 ms pauses, about 10 s. A title is only compared after a cast
     * to JDialog, so a non-null title suits only dialog types.
     */
    private static Window find(Class<? extends Window> type, String title) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (Window window : Window.getWindows()) {
                if (type.isInstance(window) && window.isShowing()
                        && (title == null || title.equals(((JDialog)window).getTitle()))) {
                    return window;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no window " + title);
    }

    /**
     * The loop ends either on a matching button or when component throws because the index passes
     * the last button.
     */
    private static AbstractButton button(Container container, String text) {
        for (int i = 0; ; i++) {
            AbstractButton button = (AbstractButton)component(container, AbstractButton.class, i);
            if (text.equals(button.getText())) {
                return button;
            }
        }
    }

    /** The index-th component of the type inside the container, in layout order. */
    private static Component component(Container container, Class<?> type, int index) {
        // An array so each recursive search call counts down the same number.
        int[] left = {index};
        Component found = search(container, type, left);
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName() + " " + index);
        }
        return found;
    }

    private static Component search(Container container, Class<?> type, int[] left) {
        for (Component child : container.getComponents()) {
            // The countdown drops at each match and hits when it was zero: for index 2 the third
            // match in pre-order is returned.
            if (type.isInstance(child) && left[0]-- == 0) {
                return child;
            }
            if (child instanceof Container) {
                Component found = search((Container)child, type, left);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
