/*
 * Drives two wizard panels end to end. Each action's installSelf runs on its own thread and stays
 * inside it until the panel is left. Meanwhile the test thread waits for the panel to show,
 * changes or clicks its Swing components on the event thread, presses Next, and joins the install
 * thread. The panel field carries the proxy from the install thread, where the createPanel
 * overrides store it, to the test thread, and reset clears the two variables both tests set.
 */
package com.zerog.ia.installer.installpanels;

import static org.junit.Assert.*;

import com.zerog.ia.api.priv.ZGInstallPanelProxy;
import com.zerog.ia.installer.AAMgr;
import com.zerog.ia.installer.actions.InstallFinishAction;
import com.zerog.ia.installer.actions.InstallIFSAction;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.util.VariableFacade;
import com.zerog.ui.gui.iStandardDialog;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import unnamed.InstallerCheckBox;
import unnamed.InstallerTextArea;

/** The IFS folder and Install Complete panels, each shown by its action in the wizard. */
public class InstallPanelsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final VariableFacade vars = VariableFacade.getInstance();
    /**
     * Volatile because it is written on the install thread and polled from the test thread.
     */
    private volatile ZGInstallPanelProxy panel;

    @After
    public void reset() {
        vars.setVariable("$OS400_INSTALL_DIR$", null);
        vars.setVariable("$INSTALL_SUCCESS$", null);
    }

    @Test
    public void ifsPanelKeepsEmptyPathAndStoresChosenOne() throws Exception {
        vars.setVariable("$OS400_INSTALL_DIR$", "/QIBM/ProdData/App");
        // The override captures the panel proxy as the action builds it.
        Thread install = install(new InstallIFSAction() {
            public ZGInstallPanelProxy createPanel() { return panel = super.createPanel(); }
        });
        JTextField path = find(panel(), JTextField.class, null);
        assertSame(panel, InstallIFSActionPanel.getInstanceIfInstantiated());
        assertEquals("/QIBM/ProdData/App", path.getText());
        // A blank path, here a single space, is expected to be refused with an alert.
        SwingUtilities.invokeAndWait(() -> path.setText(" "));
        // invokeLater rather than invokeAndWait, so the test thread is free to look for the alert
        // while the click is still being handled.
        SwingUtilities.invokeLater(() -> next().doClick());
        iStandardDialog alert = null;
        // Polls up to 100 times at 50 ms, about five seconds; the sleep sits in the update part,
        // so the first check happens at once.
        for (int n = 0; n < 100 && alert == null; n++, Thread.sleep(50))
            for (Window w : Window.getWindows())
                if (w instanceof iStandardDialog && w.isShowing()) alert = (iStandardDialog) w;
        assertNotNull("alert shown", alert);
        click(find(alert, JButton.class, IAResourceBundle.getValue("FolderSelectDialog.okStr")));
        Thread.sleep(300);
        // The thread is still alive after the alert is dismissed, so installSelf has not returned
        // and the panel did not advance.
        assertTrue("panel stays", install.isAlive());
        // The default button puts back the path that was preset in $OS400_INSTALL_DIR$.
        click(find(panel(), JButton.class, IAResourceBundle.getValue("InstallIFSActionPanel.defaultBttn")));
        assertEquals("/QIBM/ProdData/App", path.getText());
        String chosen = tmp.getRoot().getPath();
        SwingUtilities.invokeAndWait(() -> path.setText(chosen));
        click(next());
        install.join(5000);
        assertFalse(install.isAlive());
        // Leaving the panel with a real folder stores that folder in the variable.
        assertEquals(chosen, vars.getVariable("$OS400_INSTALL_DIR$"));
    }

    @Test
    public void finishPanelShowsSuccessAndLaunchesCommandWhenTicked() throws Exception {
        File made = finish(true);
        // The touch command creates the file once it is launched; wait up to about five seconds
        // for it.
        for (int n = 0; n < 100 && !made.exists(); n++) Thread.sleep(50);
        assertTrue(made.exists());
    }

    @Test
    public void finishPanelLaunchesNothingWhenUnticked() throws Exception {
        File made = finish(false);
        // A fixed one-second wait, because the absence of a file cannot be polled for.
        Thread.sleep(1000);
        assertFalse(made.exists());
    }

    private File finish(boolean tick) throws Exception {
        vars.setVariable("$INSTALL_SUCCESS$", "SUCCESS");
        File made = new File(tmp.getRoot(), "launched");
        InstallFinishAction action = new InstallFinishAction() {
            public ZGInstallPanelProxy createPanel() { return panel = super.createPanel(); }
        };
        action.setRadioSelected(1);
        // The launched command makes a file, so the file's existence proves that a launch
        // happened.
        action.setLaunchCommandLine("touch " + made.getPath());
        action.setLaunchCheckBox(true);
        Thread install = install(action);
        Container content = panel();
        // With $INSTALL_SUCCESS$ set to SUCCESS, the text area is expected to show the success
        // message.
        assertEquals(IAResourceBundle.getValue("InstallFinishAction.message.SUCCESS"),
                find(content, InstallerTextArea.class, null).getText());
        InstallerCheckBox launch = find(content, InstallerCheckBox.class, null);
        // Expected ticked after setLaunchCheckBox(true); clicking it unticks it, which is the only
        // difference in the no-launch test.
        assertTrue(launch.isSelected());
        if (!tick) click(launch);
        click(next());
        install.join(5000);
        assertFalse(install.isAlive());
        return made;
    }

    private Thread install(InstallPanelAction action) {
        // Cleared first so panel() waits for this action's panel and not one left over from an
        // earlier test.
        panel = null;
        Thread t = new Thread(() -> {
            try {
                action.installSelf();
            } catch (Exception e) {
                // Wrapped so the lambda can call code that throws checked exceptions; the
                // exception ends this thread alone.
                throw new RuntimeException(e);
            }
        });
        t.start();
        return t;
    }

    private Container panel() throws InterruptedException {
        // Waits up to about five seconds for the proxy to exist and for its content panel to be
        // showing.
        for (int n = 0; n < 100 && (panel == null || !panel.contentPanel.isShowing()); n++) Thread.sleep(50);
        assertTrue("panel shown", panel.contentPanel.isShowing());
        return panel.contentPanel;
    }

    private static JButton next() {
        // The Next button of the shared wizard frame.
        return AAMgr.getInstance().getAAFrame().getButtonPanel().getNextButton();
    }

    private static void click(AbstractButton b) throws Exception {
        // invokeAndWait, so the click's handling on the event thread finishes before the test goes
        // on.
        SwingUtilities.invokeAndWait(b::doClick);
    }

    /**
     * Depth-first search that returns the first component of the type in child order; a non-null
     * text is compared through AbstractButton, so text is passed only when looking for buttons.
     */
    private static <T extends Component> T find(Container c, Class<T> type, String text) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText())))
                return type.cast(child);
            if (child instanceof Container) {
                T found = find((Container) child, type, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
