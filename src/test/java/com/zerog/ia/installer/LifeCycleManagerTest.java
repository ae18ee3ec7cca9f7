/*
 * Runs the install life cycle over real file-copy actions and checks the status string it returns.
 * It also checks the $INSTALL_SUCCESS$ value seen by post-install actions, the entries in the
 * status log, and whether the copies land in the out folder. A last test checks how a console
 * action is dispatched in GUI mode and in console mode. Installer mode, the status log and the
 * variable are process-wide, so reset puts them back after every test.
 */
package com.zerog.ia.installer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zerog.ia.api.priv.InstallConsole;
import com.zerog.ia.installer.actions.InstallConsoleAction;
import com.zerog.ia.installer.util.VariableFacade;

import java.awt.EventQueue;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import unnamed.ArgumentParser;
import unnamed.InstallerModes;

public class LifeCycleManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A post-install action that notes $INSTALL_SUCCESS$ when it runs. */
    public static class Recorder extends ActionGroup {
        Object seen;

        public IAStatus installSelf() {
            // Read when the post-install group runs, so the tests can check that the install
            // phase's status is already in place by then.
            seen = VariableFacade.getInstance().getVariable("$INSTALL_SUCCESS$");
            return null;
        }
    }

    /**
     * Counts console runs and notes whether the wizard frame was visible at the moment the console
     * ran.
     */
    static class Console implements InstallConsole {
        int runs;
        boolean wizardShown;

        public void executeConsole() {
            runs++;
            wizardShown = AAMgr.getInstance().getAAFrame().isVisible();
        }
    }

    /**
     * Counts direct installSelf calls before handing on to the inherited console-action behaviour.
     */
    static class ConsoleAction extends InstallConsoleAction {
        int installs;

        public IAStatus installSelf() throws Exception {
            installs++;
            return super.installSelf();
        }
    }

    @After
    public void reset() {
        InstallerModes.setMode(InstallerModes.GUI);
        IAStatusLog.getInstance().clear();
        VariableFacade.getInstance().setVariable("$INSTALL_SUCCESS$", null);
    }

    /**
     * Destination under tmp/out; the test never creates the out folder itself, and out("") gives
     * the folder's own path.
     */
    private File out(String name) {
        return new File(new File(tmp.getRoot(), "out"), name);
    }

    private FileAction file(String name) throws IOException {
        FileAction action = new FileAction();
        // Each source file holds its own name as text, so a copied file can be checked by reading
        // it back.
        action.setSourcePath(Files.writeString(tmp.newFile(name).toPath(), name).toString());
        action.setDestinationPath(out("").getPath());
        action.setDestinationName(name);
        return action;
    }

    @Test
    public void installsAProjectFileInConsoleMode() throws Exception {
        Installer installer = new Installer();
        installer.getInstallActions().addVisualChild(file("a.txt"));
        installer.getInstallActions().addVisualChild(file("b.txt"));
        File project = tmp.newFile("project.iap_xml");
        installer.save(project);

        // Parsing -i console switches the process-wide mode as a side effect and leaves the
        // project path as the first remaining argument.
        String[] rest = ArgumentParser.parseArgs(new String[] {"-i", "console", project.getPath()});
        assertTrue(InstallerModes.isConsoleMode());
        // The project is saved and loaded again, so the run works on the saved form of both
        // actions.
        assertEquals("SUCCESS", new LifeCycleManager().runInstaller(Installer.load(new File(rest[0]))));
        assertEquals("SUCCESS", VariableFacade.getInstance().getVariable("$INSTALL_SUCCESS$"));
        assertEquals("a.txt", Files.readString(out("a.txt").toPath()));
        assertEquals("b.txt", Files.readString(out("b.txt").toPath()));
    }

    @Test
    public void aThrowingPieceMarksItsChildrenNotInstalledAndTheInstallFails() throws Exception {
        Installer installer = new Installer();
        // A group whose own install throws before any child is reached.
        ActionGroup broken = new ActionGroup() {
            public IAStatus installSelf() {
                throw new IllegalStateException("broken");
            }
        };
        broken.addVisualChild(file("a.txt"));
        broken.addVisualChild(file("b.txt"));
        installer.setInstallActions(broken);
        Recorder post = new Recorder();
        installer.getPostInstallActions().addVisualChild(post);

        // Post-install actions still run after the fatal error and see it in $INSTALL_SUCCESS$.
        assertEquals("FATAL_ERROR", new LifeCycleManager().runInstaller(installer));
        assertEquals("FATAL_ERROR", post.seen);
        // Three statuses are expected, one for the group and one for each of its two children, all
        // failed, and no copy is made.
        assertEquals(3, IAStatusLog.getInstance().getStatuses().size());
        for (IAStatus status : IAStatusLog.getInstance().getStatuses()) {
            assertTrue(status.isFailed());
        }
        assertFalse(out("a.txt").exists());
    }

    @Test
    public void aFailingChildDoesNotStopItsSiblings() throws Exception {
        Installer installer = new Installer();
        FileAction missing = file("a.txt");
        // Pointing the source at a file that was never written makes only this child fail.
        missing.setSourcePath(new File(tmp.getRoot(), "missing").getPath());
        installer.getInstallActions().addVisualChild(missing);
        installer.getInstallActions().addVisualChild(file("b.txt"));
        Recorder post = new Recorder();
        installer.getPostInstallActions().addVisualChild(post);

        // The failed sibling gives a non-fatal result; b.txt is still copied, and post-install
        // sees the same status.
        assertEquals("NONFATAL_ERROR", new LifeCycleManager().runInstaller(installer));
        assertEquals("NONFATAL_ERROR", post.seen);
        assertTrue(out("b.txt").exists());
    }

    @Test
    public void aConsoleActionRunsThroughTheConsoleManagerInGuiModeAndItselfInConsoleMode() throws Exception {
        ActionGroup root = new ActionGroup();
        ConsoleAction action = new ConsoleAction();
        Console console = new Console();
        action.setInstallConsole(console);
        root.addVisualChild(action);
        AAFrame wizard = AAMgr.getInstance().getAAFrame();
        // The wizard is shown on the event thread before install, so the test can see that it was
        // hidden during the console run and shown again afterwards.
        EventQueue.invokeAndWait(() -> wizard.setVisible(true));
        try {
            // With the mode at GUI, the console runs while the wizard is hidden and the action's
            // installSelf is never called; the wizard is visible again afterwards.
            root.install();
            assertEquals(1, console.runs);
            assertFalse(console.wizardShown);
            assertEquals(0, action.installs);
            assertTrue(wizard.isVisible());

            // In console mode installSelf is called directly, and the inherited install runs the
            // same console again, making two runs.
            InstallerModes.setMode(InstallerModes.CONSOLE);
            root.install();
            assertEquals(2, console.runs);
            assertEquals(1, action.installs);
        } finally {
            // Closes the shared wizard frame so later tests do not find it open.
            AAMgr.getInstance().closeWizard();
        }
    }
}
