/*
 * Checks the new-project dialog: its default name and folder, skipping names in use, messages for
 * invalid input, and creating a project from a zipped template, including refusing an entry that
 * points outside the project folder. promptUser blocks until the dialog closes, so open() calls it
 * on its own thread that stores the result in result[0], and waitClosed joins that thread. setUp
 * redirects user.home and $IA_HOME$ to temporary folders; tearDown disposes every window, restores
 * both and turns templates off. Buttons are clicked with invokeLater so a modal message does not
 * block the test thread.
 */
package com.zerog.ia.designer.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.VariableFacade;
import com.zerog.registry.UUID;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import unnamed.DesignerComboBox;
import unnamed.DesignerTextField;
import unnamed.FeatureAccess;
import unnamed.ImageButton;
import unnamed.MessageDialog;

public class DialogCreateNewProjectTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private String oldHome;
    private Object oldIaHome;
    private File projects;
    private final DialogCreateNewProject[] result = new DialogCreateNewProject[1];
    private Thread prompt;

    @Before
    public void setUp() throws Exception {
        oldHome = System.getProperty("user.home");
        // Kept so tearDown can restore the variable.
        oldIaHome = VariableFacade.getInstance().getVariable("$IA_HOME$");
        System.setProperty("user.home", tmp.newFolder("home").getPath());
        VariableFacade.getInstance().setVariable("$IA_HOME$", tmp.newFolder("ia").getPath());
        // Read only after both locations are changed, so the tests compare against the directory
        // the dialog uses under these settings.
        projects = new File(DialogCreateNewProject.getNewProjectDefaultDirectory());
    }

    @After
    public void tearDown() throws Exception {
        // Disposes every window, including a message dialog left open by a failed assertion.
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
        System.setProperty("user.home", oldHome);
        VariableFacade.getInstance().setVariable("$IA_HOME$", oldIaHome);
        FeatureAccess.enableForTest(FeatureAccess.PROJECT_TEMPLATES, false);
    }

    @Test
    public void createsDefaultProject() throws Exception {
        DialogCreateNewProject dialog = open();
        click(find(dialog, AbstractButton.class, IAResourceBundle.getValue("Designer.Customizer.ok")));
        DialogCreateNewProject closed = waitClosed();
        // Pressing OK without changes gives the default response and a script named after its
        // folder, My_Product_1.
        assertEquals(DialogCreateNewProject.USER_RESPONSE_DEFAULT, closed.getUserResponse());
        assertEquals(new File(projects, "My_Product_1" + File.separator + "My_Product_1.iap_xml"), closed.getScriptFile());
        assertTrue(closed.getScriptFile().getParentFile().isDirectory());
    }

    @Test
    public void defaultNameSkipsNamesInUse() throws Exception {
        // A folder named My_Product_1 and a file named My_Product_2.iap_xml both count as names in
        // use, so the suggestion moves on to 3.
        assertTrue(new File(projects, "My_Product_1").mkdirs());
        assertTrue(new File(projects, "My_Product_2.iap_xml").createNewFile());
        DialogCreateNewProject dialog = open();
        assertEquals("My_Product_3.iap_xml", find(dialog, DesignerTextField.class, null).getText());
    }

    @Test
    public void invalidInputGivesMessagesAndKeepsTheDialog() throws Exception {
        DialogCreateNewProject dialog = open();
        final DesignerTextField name = find(dialog, DesignerTextField.class, null);
        AbstractButton ok = find(dialog, AbstractButton.class, IAResourceBundle.getValue("Designer.Customizer.ok"));
        assertTrue(new File(projects, "Taken").mkdirs());
        SwingUtilities.invokeAndWait(() -> name.setText("Taken/"));
        // On Unix the field drops the trailing slash as the text is set.
        if (ZGUtil.UNIX) {
            assertEquals("Taken", name.getText());
        }
        click(ok);
        expectMessage("Designer.Gui.ZGFileChooser.badFolderAlreadyExists");
        SwingUtilities.invokeAndWait(() -> name.setText(""));
        click(ok);
        expectMessage("Designer.Gui.ZGFileChooser.fileNameEmpty");
        final DesignerComboBox path = find(dialog, DesignerComboBox.class, null);
        SwingUtilities.invokeAndWait(() -> {
            name.setText("Other");
            path.getEditor().setItem("");
        });
        click(ok);
        expectMessage("Designer.Gui.ZGFileChooser.filePathEmpty");
        // After three rejected attempts the dialog is still open and promptUser has not returned.
        assertTrue(dialog.isShowing());
        click(find(dialog, AbstractButton.class, IAResourceBundle.getValue("Designer.Customizer.cancel")));
        assertEquals(DialogCreateNewProject.USER_RESPONSE_CANCEL, waitClosed().getUserResponse());
        // Cancelling creates no folder for the typed name.
        assertFalse(new File(projects, "Other").exists());
    }

    @Test
    public void loadsTemplateWithNewUpgradeCode() throws Exception {
        UUID upgradeCode = createFromTemplate("res/readme.txt");
        DialogCreateNewProject closed = waitClosed();
        assertEquals(DialogCreateNewProject.USER_RESPONSE_OK, closed.getUserResponse());
        assertNotNull(closed.getInstaller());
        // The new project gets an upgrade code different from the template's.
        assertFalse(upgradeCode.equals(closed.getInstaller().getInstallerInfoData().getUpgradeCode()));
        File folder = new File(projects, "My_Product_1");
        assertEquals(new File(folder, "My_Product_1.iap_xml"), closed.getScriptFile());
        assertTrue(closed.getScriptFile().isFile());
        // The extra entry is extracted beneath the new project's folder with its bytes unchanged.
        assertEquals("readme", new String(Files.readAllBytes(new File(folder, "res/readme.txt").toPath())));
    }

    @Test
    public void templateEntryOutsideTheProjectFolderIsNotWritten() throws Exception {
        // From the project folder, "../outside.txt" would land directly in the projects directory,
        // which is where the last check looks.
        createFromTemplate("../outside.txt");
        MessageDialog message = showing(MessageDialog.class);
        assertTrue(texts(message, new StringBuilder()).toString().contains(IAResourceBundle.getValue("Designer.Gui.TemplateProjectLoader.loadFailed")));
        click(find(message, AbstractButton.class, IAResourceBundle.getValue("Designer.Customizer.ok")));
        assertEquals(DialogCreateNewProject.USER_RESPONSE_ERROR, waitClosed().getUserResponse());
        assertFalse(new File(projects, "outside.txt").exists());
    }

    /** Writes a template holding a project and one other entry, and creates a project from it. */
    private UUID createFromTemplate(String entry) throws Exception {
        // Template buttons need the PROJECT_TEMPLATES feature.
        FeatureAccess.enableForTest(FeatureAccess.PROJECT_TEMPLATES, true);
        Installer template = new Installer();
        File project = tmp.newFile("Console.iap_xml");
        template.save(project);
        // Templates are looked up in a templates folder under $IA_HOME$.
        File templates = new File(VariableFacade.getInstance().getVariable("$IA_HOME$").toString(), "templates");
        templates.mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(templates, "Console_Project_Template.iam.zip")))) {
            zip.putNextEntry(new ZipEntry("Console.iap_xml"));
            zip.write(Files.readAllBytes(project.toPath()));
            zip.putNextEntry(new ZipEntry(entry));
            zip.write("readme".getBytes());
        }
        DialogCreateNewProject dialog = open();
        // The template button is found by the zip's name without its .iam.zip ending.
        click(find(dialog, ImageButton.class, "Console_Project_Template"));
        click(find(dialog, AbstractButton.class, IAResourceBundle.getValue("Designer.Customizer.ok")));
        // The template object's upgrade code, for comparing with the created project's.
        return template.getInstallerInfoData().getUpgradeCode();
    }

    private DialogCreateNewProject open() throws Exception {
        prompt = new Thread(() -> result[0] = DialogCreateNewProject.promptUser(null));
        prompt.start();
        return showing(DialogCreateNewProject.class);
    }

    private DialogCreateNewProject waitClosed() throws Exception {
        // Waits up to 10 s for promptUser to return.
        prompt.join(10000);
        assertFalse(prompt.isAlive());
        return result[0];
    }

    private void expectMessage(String key) throws Exception {
        MessageDialog message = showing(MessageDialog.class);
        assertTrue(texts(message, new StringBuilder()).toString().contains(IAResourceBundle.getValue(key)));
        click(find(message, AbstractButton.class, IAResourceBundle.getValue("Designer.Customizer.ok")));
        // Polls up to 100 times at 50 ms for the message to close.
        for (int i = 0; i < 100 && message.isShowing(); i++) {
            Thread.sleep(50);
        }
        assertFalse(message.isShowing());
        // A null result shows promptUser is still running after the message.
        assertNull(result[0]);
    }

    private static void click(AbstractButton button) {
        SwingUtilities.invokeLater(button::doClick);
    }

    /**
     * Polls up to 200 times at 50 ms, about 10 s.
     */
    private static <T extends Window> T showing(Class<T> type) throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return type.cast(w);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /**
     * Matches by component name, or for buttons by text; a null label matches any component of the
     * type.
     */
    private static <T extends Component> T find(Container c, Class<T> type, String label) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && (label == null || label.equals(child.getName())
                    || child instanceof AbstractButton && label.equals(((AbstractButton)child).getText()))) {
                return type.cast(child);
            }
            T found = child instanceof Container ? find((Container)child, type, label) : null;
            if (found != null) {
                return found;
            }
        }
        // Only the top-level window call fails; nested calls return null so the search goes on in
        // siblings.
        return c instanceof Window ? fail(type, label) : null;
    }

    private static <T> T fail(Class<T> type, String label) {
        throw new AssertionError("no " + type.getSimpleName() + " " + label);
    }

    /**
     * Collects the text of labels and text components, line by line; only other containers are
     * searched further.
     */
    private static StringBuilder texts(Container c, StringBuilder sb) {
        for (Component child : c.getComponents()) {
            if (child instanceof JLabel) {
                sb.append(((JLabel)child).getText()).append('\n');
            } else if (child instanceof JTextComponent) {
                sb.append(((JTextComponent)child).getText()).append('\n');
            } else if (child instanceof Container) {
                texts((Container)child, sb);
            }
        }
        return sb;
    }
}
