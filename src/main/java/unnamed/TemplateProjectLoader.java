/*
 * Unpacks a merge module zip into a folder and then loads the project from it. Each entry ending
 * in .iap_xml is written under the given project file name, and every other file at its own
 * relative path. run does the whole job. On an IOException it leaves the installer null and shows
 * a warning dialog on the event thread.
 */
package unnamed;

import com.zerog.ia.installer.Installer;
import com.zerog.util.IAResourceBundle;

import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.SwingUtilities;

/**
 * Makes a new project from a merge module template: unpacks its files into a folder, its project
 * file under the new project's name, and reads that project.
 */
public class TemplateProjectLoader implements Runnable {
    private final File source;
    private final File dir;
    private final String fileName;
    private Frame parentFrame;
    private Installer installer;

    public TemplateProjectLoader(File source, File dir, String fileName) {
        this.source = source;
        this.dir = dir;
        this.fileName = fileName;
    }

    public void setParentFrame(Frame parentFrame) {
        this.parentFrame = parentFrame;
    }

    /** The loaded project; null when loading failed. */
    public Installer getInstaller() {
        return installer;
    }

    public void run() {
        try (ZipFile zip = new ZipFile(source)) {
            File project = new File(dir, fileName);
            // The trailing separator matters. For folder /a/proj, an entry ../proj2/x resolves to
            // /a/proj2/x, which does not start with /a/proj/, so the load stops with an
            // IOException.
            String folder = dir.getCanonicalPath() + File.separator;
            for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements();) {
                ZipEntry entry = entries.nextElement();
                if (entry.isDirectory()) {
                    continue;
                }
                // Every project entry goes to the one project file, so its name inside the zip is
                // not kept.
                File target = entry.getName().endsWith(".iap_xml") ? project : new File(dir, entry.getName());
                if (!target.getCanonicalPath().startsWith(folder)) {
                    throw new IOException("entry outside the project folder: " + entry.getName());
                }
                // Creates the subfolders that an entry path needs. Existing files are replaced by
                // the copy.
                target.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry)) {
                    Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
            installer = Installer.load(project);
        } catch (IOException e) {
            System.err.println("TemplateProjectLoader: " + source + ": " + e.getMessage());
            final String message = e.getMessage();
            // The dialog is built and shown through invokeLater, so the Swing work happens on the
            // event dispatch thread, whatever thread ran this.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    new MessageDialog(parentFrame, IAResourceBundle.getValue("Designer.Customizer.iaDesigner"),
                            IAResourceBundle.getValue("Designer.Gui.TemplateProjectLoader.loadFailed"), message,
                            MessageDialog.WARNING, true).setVisible(true);
                }
            });
        }
    }
}
