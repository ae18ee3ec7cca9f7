/*
 * Checks that the designer's lifecycle view switches between its phase tabs and selects and
 * expands nodes in the right phase's tree. setUp points user.home at a temporary folder and saves
 * a project with a group holding a file action under Install, a group holding a file action under
 * Pre Install, and an InstallFinishAction under Post Install. Each test loads that file through
 * open(), which builds a DesignerHost on the event thread. click presses a task button and checks
 * the shared tab index, the current task, visibility, button state and tree root. tearDown resets
 * the edition feature and the static tab index, disposes the host and restores user.home.
 */
package com.zerog.ia.designer;

import static org.junit.Assert.*;

import com.zerog.ia.designer.customizers.RRunningModeChk;
import com.zerog.ia.installer.ActionGroup;
import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.actions.InstallFinishAction;

import java.awt.Color;
import java.io.File;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import unnamed.EditionFeatures;

public class TLifeCycleTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private String home;
    private DesignerHost host;
    private Installer installer;
    private File projectFile;

    @Before
    public void setUp() throws Exception {
        // Kept so tearDown can put the real home folder back.
        home = System.getProperty("user.home");
        System.setProperty("user.home", tmp.newFolder("home").getPath());
        Installer project = new Installer();
        ActionGroup group = new ActionGroup();
        group.setName("Group");
        FileAction file = new FileAction();
        file.setDestinationName("readme.txt");
        group.addVisualChild(file);
        project.getInstallActions().addVisualChild(group);
        ActionGroup preGroup = new ActionGroup();
        FileAction pre = new FileAction();
        pre.setDestinationName("pre.txt");
        preGroup.addVisualChild(pre);
        project.getPreInstallActions().addVisualChild(preGroup);
        project.getPostInstallActions().addVisualChild(new InstallFinishAction());
        // The project is written once per test; open() reads it back from this file.
        projectFile = tmp.newFile("p.iap_xml");
        project.save(projectFile);
    }

    @After
    public void tearDown() throws Exception {
        // The first test turns feature 20 on halfway through, so it is switched off here for any
        // later test.
        EditionFeatures.enableForTest(20, false);
        // selectedTabInDesigner is static and outlives the host, so it is reset for the next test.
        RRunningModeChk.selectedTabInDesigner = 0;
        // host is the window from the latest open(); the first test disposes its first host itself
        // and then reopens.
        SwingUtilities.invokeAndWait(() -> host.dispose());
        System.setProperty("user.home", home);
    }

    private TLifeCycle open() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            host = new DesignerHost();
            assertTrue(host.openProject(projectFile));
        });
        // Read after invokeAndWait returns, so the tree exists. The installer is the one loaded
        // from the file, not the one saved in setUp, which is why later assertSame calls compare
        // against it.
        installer = ((InstallPiece)TLifeCycle.getActions((TLifeCycle)host.getContentPane()).getTree().getModel().getRoot()).getInstaller();
        return (TLifeCycle)host.getContentPane();
    }

    /**
     * The button is pressed on the event thread; the checks after it run once that click has
     * finished.
     */
    private void click(TLifeCycle t, InstallTreeCustomizer c, int tab, InstallPiece root) throws Exception {
        SwingUtilities.invokeAndWait(() -> c.getTaskBttn().doClick());
        assertEquals(tab, RRunningModeChk.selectedTabInDesigner);
        assertSame(c, t.getCurrentTask());
        assertTrue(c.isShowing());
        assertTrue(c.getTaskBttn().getState());
        assertSame(root, c.getTree().getModel().getRoot());
    }

    @Test
    public void eachTabShowsItsPhase() throws Exception {
        TLifeCycle t = open();
        // Pre Install is the task shown right after a project opens.
        assertSame(TLifeCycle.getPreActions(t), t.getCurrentTask());
        // With feature 20 off, the Uninstall task button is never added to the view.
        assertNull(TLifeCycle.getUninstaller(t).getTaskBttn().getParent());
        // Tab indexes as checked here: Pre Install 1, Install 2, Post Install 3, Pre Uninstall 4,
        // Uninstall 5, Post Uninstall 6.
        click(t, TLifeCycle.getActions(t), 2, installer.getInstallActions());
        assertFalse(TLifeCycle.getPreActions(t).getTaskBttn().getState());
        click(t, TLifeCycle.getPostActions(t), 3, installer.getPostInstallActions());
        InstallTreeCustomizer post = TLifeCycle.getPostActions(t);
        Object finish = installer.getPostInstallActions().getChildren().get(0);
        // The tree draws the finish action as its class name, a colon and its label.
        assertEquals("InstallFinishAction: Install Complete", post.getTree().convertValueToText(finish, false, false, true, 0, false));
        assertNotEquals(Color.WHITE, post.tabP.getForegroundAt(post.tabP.getSelectedIndex()));
        click(t, TLifeCycle.getPreUninstaller(t), 4, installer.getPreUninstallActions());
        click(t, TLifeCycle.getPostUninstaller(t), 6, installer.getPostUninstallActions());
        click(t, TLifeCycle.getPreActions(t), 1, installer.getPreInstallActions());
        assertFalse(TLifeCycle.getActions(t).isShowing());
        // The view is rebuilt with feature 20 on, so the Uninstall button gets a parent and can be
        // clicked.
        SwingUtilities.invokeAndWait(() -> host.dispose());

        EditionFeatures.enableForTest(20, true);
        t = open();
        assertNotNull(TLifeCycle.getUninstaller(t).getTaskBttn().getParent());
        click(t, TLifeCycle.getUninstaller(t), 5, installer.getUninstaller());
    }

    @Test
    public void selectTaskForNameSelectsTheNodeAndExpandsItsParents() throws Exception {
        TLifeCycle t = open();
        InstallPiece group = (InstallPiece)installer.getInstallActions().getChildren().get(0);
        InstallPiece file = (InstallPiece)group.getChildren().get(0);
        JTree tree = TLifeCycle.getActions(t).getTree();
        TreePath groupPath = new TreePath(new Object[] {installer.getInstallActions(), group});
        // The group starts collapsed, so the expansion checked below comes from selectTaskForName.
        assertFalse(tree.isExpanded(groupPath));

        SwingUtilities.invokeAndWait(() -> t.selectTaskForName("Install", file));
        assertEquals(2, RRunningModeChk.selectedTabInDesigner);
        assertSame(TLifeCycle.getActions(t), t.getCurrentTask());
        assertTrue(TLifeCycle.getActions(t).isShowing());
        assertTrue(tree.isExpanded(groupPath));
        assertSame(file, tree.getSelectionPath().getLastPathComponent());
        assertEquals(groupPath, tree.getSelectionPath().getParentPath());

        // A node of another phase has its parents expanded in that phase's tree, not in the Install tree.
        InstallPiece preGroup = (InstallPiece)installer.getPreInstallActions().getChildren().get(0);
        InstallPiece pre = (InstallPiece)preGroup.getChildren().get(0);
        TreePath preGroupPath = new TreePath(new Object[] {installer.getPreInstallActions(), preGroup});
        JTree preTree = TLifeCycle.getPreActions(t).getTree();
        SwingUtilities.invokeAndWait(() -> t.expandTreePaths(TLifeCycle.getPreActions(t), pre));
        assertTrue(preTree.isExpanded(preGroupPath));
        SwingUtilities.invokeAndWait(() -> t.selectTaskForName("Pre Install", pre));
        assertEquals(1, RRunningModeChk.selectedTabInDesigner);
        assertSame(pre, preTree.getSelectionPath().getLastPathComponent());
        // The Pre Install group path was expanded only in its own tree; the Install tree never
        // expands it.
        assertFalse(tree.isExpanded(preGroupPath));
    }
}
