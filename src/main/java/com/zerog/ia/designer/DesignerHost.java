/*
 * Starts the Designer and hosts one project window. main shows a splash, then on the event thread
 * builds the host and the launcher dialog. The launcher's New and Open buttons create or load an
 * Installer and hand it to openInstaller, which puts a fresh TLifeCycle view in the window and
 * shows it. The host's own File menu reuses chooseProjectFile and openProject, so opening from the
 * menu and from the launcher take the same path. The launcher's Quit and quit() both end the JVM
 * with status 0.
 */
package com.zerog.ia.designer;

import com.zerog.ia.designer.gui.DialogAboutIA;
import com.zerog.ia.designer.gui.DialogCreateNewProject;
import com.zerog.ia.installer.Installer;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.text.DefaultEditorKit;

import unnamed.DesignerFrame;
import unnamed.ProductInfo;

/**
 * The Designer's start and the window of its open project.
 */
public class DesignerHost extends DesignerFrame implements ActionListener {
    /**
     * The menu items are kept so actionPerformed can tell them apart by identity; editMenu is kept
     * so disableEditMenu can grey it out later.
     */
    private final JMenuItem openItem;
    private final JMenuItem quitItem;
    private final JMenuItem aboutItem;
    private final JMenu editMenu;

    public DesignerHost() {
        super(ProductInfo.getProductName());
        JMenuBar menuBar = new JMenuBar();
        JMenu fileMenu = new JMenu(IAResourceBundle.getValue("Designer.DesignerHost.file"));
        this.openItem = this.addItem(fileMenu, IAResourceBundle.getValue("Designer.DesignerHost.open"));
        this.quitItem = this.addItem(fileMenu, IAResourceBundle.getValue("Designer.Customizer.quit"));
        this.editMenu = new JMenu(IAResourceBundle.getValue("Designer.DesignerHost.edit"));
        // The editor kit actions act on whichever text component has the focus; setText replaces
        // each action's built-in name with the localised label.
        this.editMenu.add(new DefaultEditorKit.CutAction()).setText(IAResourceBundle.getValue("Designer.DesignerHost.cut"));
        this.editMenu.add(new DefaultEditorKit.CopyAction()).setText(IAResourceBundle.getValue("Designer.DesignerHost.copy"));
        this.editMenu.add(new DefaultEditorKit.PasteAction()).setText(IAResourceBundle.getValue("Designer.DesignerHost.paste"));
        JMenu helpMenu = new JMenu(IAResourceBundle.getValue("Designer.DesignerHost.help"));
        this.aboutItem = this.addItem(helpMenu, IAResourceBundle.getValue("Designer.Gui.DialogAboutIA.aboutIA"));
        menuBar.add(fileMenu);
        menuBar.add(this.editMenu);
        menuBar.add(helpMenu);
        this.setJMenuBar(menuBar);
        // The window is sized and centred on the screen here, but only openInstaller makes it
        // visible.
        this.setSize(1000, 700);
        this.setLocationRelativeTo(null);
    }

    /**
     * Every item made here reports to this window's actionPerformed, which dispatches on the event
     * source.
     */
    private JMenuItem addItem(JMenu menu, String label) {
        JMenuItem item = menu.add(label);
        item.addActionListener(this);
        return item;
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == this.openItem) {
            // chooseProjectFile returns null when the user cancels, and then nothing happens.
            File file = chooseProjectFile(this);
            if (file != null) {
                this.openProject(file);
            }
        } else if (e.getSource() == this.quitItem) {
            this.requestQuit();
        } else if (e.getSource() == this.aboutItem) {
            new DialogAboutIA(this, false, true).setVisible(true);
        }
    }

    public void disableEditMenu() {
        this.editMenu.setEnabled(false);
    }

    /** Opens the project file in this window; false when it cannot be read. */
    public boolean openProject(File file) {
        Installer installer;
        try {
            installer = Installer.load(file);
        } catch (IOException e) {
            // While the window is still hidden, as when the launcher calls this, the error dialog
            // gets no parent and is centred on the screen instead.
            JOptionPane.showMessageDialog(this.isVisible() ? this : null, e.getMessage(),
                    ProductInfo.getProductName(), JOptionPane.ERROR_MESSAGE);
            // Returning false leaves the current content and title unchanged and lets the launcher
            // stay open.
            return false;
        }
        this.openInstaller(installer);
        // For a file named setup.iap_xml, the title becomes the product name followed by " -
        // setup.iap_xml".
        this.setTitle(ProductInfo.getProductName() + " - " + file.getName());
        return true;
    }

    /** Shows the installer's project in this window. */
    public void openInstaller(Installer installer) {
        // Each call builds a new view and replaces the content pane, so the previous project's
        // view is dropped.
        TLifeCycle lifeCycle = new TLifeCycle(null, this);
        lifeCycle.createUI();
        lifeCycle.setInstaller(installer);
        this.setContentPane(lifeCycle);
        // validate lays out the new content pane before the window is shown or repainted.
        this.validate();
        this.setVisible(true);
    }

    protected void quit() {
        super.quit();
        // After the superclass's quit work, the whole JVM ends with status 0.
        System.exit(0);
    }

    private static File chooseProjectFile(Component parent) {
        JFileChooser chooser = new JFileChooser();
        // Only files ending in iap_xml, plus folders to browse through, are listed.
        chooser.setFileFilter(new FileNameExtensionFilter(IAResourceBundle.getValue("Designer.DesignerHost.projectFiles"), "iap_xml"));
        // Any result other than APPROVE_OPTION, including cancel and an error, gives null.
        return chooser.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
    }

    /** The launcher: New, Open and Quit; it closes when a project opens. */
    private static void showLauncher(final DesignerHost host) {
        final DialogAboutIA launcher = new DialogAboutIA(null, true, false);
        launcher.newBttn.setToolTipText(IAResourceBundle.getValue("Designer.Gui.DialogAbout.newInstaller"));
        launcher.openBttn.setToolTipText(IAResourceBundle.getValue("Designer.Gui.DialogAbout.openExisting"));
        launcher.quitBttn.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.quit"));
        launcher.newBttn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DialogCreateNewProject dialog = DialogCreateNewProject.promptUser(host);
                // Default gives a blank Installer, OK gives the one the dialog built, and any
                // other answer gives null, which returns and leaves the launcher open.
                Installer installer = dialog.getUserResponse() == DialogCreateNewProject.USER_RESPONSE_DEFAULT
                        ? new Installer()
                        : dialog.getUserResponse() == DialogCreateNewProject.USER_RESPONSE_OK ? dialog.getInstaller() : null;
                if (installer == null) {
                    return;
                }
                try {
                    // The new project is written to the chosen script file before it is opened; if
                    // saving fails, the launcher stays up and the project is not shown.
                    installer.save(dialog.getScriptFile());
                } catch (IOException ex) {
                    JOptionPane.showMessageDialog(launcher.getWindow(), ex.getMessage(),
                            ProductInfo.getProductName(), JOptionPane.ERROR_MESSAGE);
                    return;
                }
                // The launcher is closed before the host window appears.
                launcher.dispose();
                host.openInstaller(installer);
                host.setTitle(ProductInfo.getProductName() + " - " + dialog.getScriptFile().getName());
            }
        });
        launcher.openBttn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                File file = chooseProjectFile(launcher.getWindow());
                // The launcher closes only when the project loaded; after a read error it stays
                // open for another try.
                if (file != null && host.openProject(file)) {
                    launcher.dispose();
                }
            }
        });
        launcher.quitBttn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Quitting from the launcher ends the JVM at once with status 0.
                System.exit(0);
            }
        });
        launcher.setVisible(true);
    }

    public static void main(String[] args) throws Exception {
        // A one-element array lets the runnable hand the splash, created on the event thread, back
        // to the main thread.
        final DialogAboutIA[] splash = new DialogAboutIA[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                splash[0] = new DialogAboutIA(null, true);
                splash[0].setVisible(true);
            }
        });
        // block is called on the main thread, not the event thread, so the event thread stays free
        // while it runs.
        splash[0].block();
        // Only after block returns is the splash hidden and disposed and the host and launcher
        // built, all on the event thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                splash[0].setVisible(false);
                splash[0].dispose();
                showLauncher(new DesignerHost());
            }
        });
    }
}
