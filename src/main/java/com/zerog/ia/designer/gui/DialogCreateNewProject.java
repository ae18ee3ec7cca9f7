/*
 * Shows a modal, undecorated dialog in which the user picks a project template, a file name and a
 * folder for a new project, then records the outcome for the caller. promptUser builds and shows
 * the dialog, and because it is modal, setVisible blocks until an action disposes it. The caller
 * then reads getUserResponse, getScriptFile and getInstaller. The OK button and Enter in the name
 * field both reach createProject, which checks the input, can create a subfolder, asks before
 * replacing an existing file and loads non-default templates on a background thread behind a wait
 * dialog. The browse button opens a save chooser that writes its choice back into the name field
 * and folder list.
 */
package com.zerog.ia.designer.gui;

import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.IAStatement;
import com.zerog.ia.installer.util.Preferences;
import com.zerog.registry.UUID;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFileChooser;

import unnamed.FileChooserHelper;
import unnamed.TemplateProjectLoader;
import unnamed.DefaultProjectTemplate;
import unnamed.DesignerFonts;
import unnamed.GridBagComponentAdder;
import unnamed.WaitDialog;
import unnamed.DesignerLabel;
import unnamed.DesignerButton;
import unnamed.DesignerCheckBox;
import unnamed.DesignerComboBox;
import unnamed.DebugSettings;
import unnamed.MessageDialog;
import unnamed.DesignerTextField;

public class DialogCreateNewProject extends JDialog implements ActionListener, WindowListener, GridBagComponentAdder {
    /**
     * Outcome codes stored in userResponse: NONE until an action runs, CANCEL from cancel, CLOSED
     * from windowClosing, DEFAULT when the default template is chosen, OK after a template loads,
     * and ERROR when creation throws.
     */
    public static final int USER_RESPONSE_NONE = 0;
    public static final int USER_RESPONSE_OK = 1;
    public static final int USER_RESPONSE_CANCEL = 2;
    public static final int USER_RESPONSE_CLOSED = 3;
    public static final int USER_RESPONSE_ERROR = 4;
    public static final int USER_RESPONSE_DEFAULT = 5;
    /**
     * Static, so the smaller macOS height set in initComponents stays in effect for every later
     * instance, and layout math and centring all read it.
     */
    private static int height = 500;
    private ChooseTemplateComponent templateChooser;
    private DesignerButton okButton;
    private DesignerButton cancelButton;
    /**
     * Written by cancel, windowClosing and createProject, and read by the caller only after the
     * modal dialog has closed.
     */
    private int userResponse;
    /**
     * Target project file chosen by createProject or saveAs; it stays null if the user never gets
     * that far.
     */
    private File scriptFile;
    private Frame parentFrame;
    private DesignerLabel projectPathLabel;
    private DesignerLabel projectFileNameLabel;
    private DesignerComboBox directoryComboBox;
    private DesignerTextField fileNameField;
    private DesignerButton browseButton;
    /**
     * Set only when a non-default template finishes loading; it stays null for the default
     * template, cancel and errors.
     */
    private Installer installer;
    private DesignerCheckBox createSubfolderBox;
    private JFileChooser fileChooser;
    private DesignerLabel titleLabel;
    /**
     * Cursor offset inside the dialog at the last mouse press, used by the drag handler to move
     * the undecorated window.
     */
    public int pressX = 0;
    public int pressY = 0;

    /**
     * Without a parent frame, initComponents skips centring, so the dialog keeps the default
     * location.
     */
    public DialogCreateNewProject() {
        super((Frame)null, getDialogTitle());
        fileChooser = new JFileChooser();
        getContentPane().setLayout(new GridBagLayout());
        templateChooser = new ChooseTemplateComponent();
        userResponse = USER_RESPONSE_NONE;
        scriptFile = null;
        initComponents();
        layoutComponents();
        setListeners();
        setModal(true);
    }

    private static String getDialogTitle() {
        return IAResourceBundle.getValue("Designer.Wizard.WNewOpenProj.title");
    }

    public DialogCreateNewProject(Frame parentFrame) {
        super(parentFrame, getDialogTitle());
        fileChooser = new JFileChooser();
        getContentPane().setLayout(new GridBagLayout());
        userResponse = USER_RESPONSE_NONE;
        scriptFile = null;
        this.parentFrame = parentFrame;
        initComponents();
        layoutComponents();
        setListeners();
        setModal(true);
    }

    /**
     * Builds and configures every control; it must run before layoutComponents and setListeners,
     * which use the fields created here.
     */
    private void initComponents() {
        if (ZGUtil.MACOSX || ZGUtil.MACOS) {
            height = 490;
        }

        // Width 450 is fixed, so the centring below subtracts half of it, 225, from the parent's
        // centre.
        this.setSize(450, height);
        if (parentFrame != null) {
            Point parentFrameLoc = parentFrame.getLocation();
            Dimension parentFrameSize = parentFrame.getSize();
            // Centres on the parent: for a parent at (100, 50) sized 800x600 with height 500, the
            // dialog goes to (100+400-225, 50+300-250) = (275, 100).
            this.setLocation((int)(parentFrameLoc.getX() + parentFrameSize.getWidth() / 2.0) - 225,
                    (int)(parentFrameLoc.getY() + parentFrameSize.getHeight() / 2.0) - height / 2);
        }

        titleLabel = new DesignerLabel();
        templateChooser = new ChooseTemplateComponent();
        templateChooser.setOpaque(true);
        projectFileNameLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Gui.DialogCreateNewProject.projectFileName"));
        projectFileNameLabel.setForeground(Color.WHITE);
        projectPathLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.ProjectFilePath"));
        projectPathLabel.setForeground(Color.WHITE);
        directoryComboBox = new DesignerComboBox();
        fileNameField = new DesignerTextField();
        // The first platform flag that matches picks the set of characters the name field refuses;
        // on a platform matching none, no set is applied.
        if (ZGUtil.WIN32) {
            fileNameField.setInvalidCharacters("\\/:*?\"<>|");
        } else if (ZGUtil.UNIX) {
            fileNameField.setInvalidCharacters("/");
        } else if (ZGUtil.MACOSX) {
            fileNameField.setInvalidCharacters("/:");
        }

        this.browseButton = new DesignerButton("...");
        this.okButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.ok"));
        this.cancelButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.cancel"));
        this.okButton.setEnabled(true);
        // The default name is computed against the default directory, which is also the first
        // entry added to the folder list just below.
        this.fileNameField.setText(this.defaultProjectFileName());
        this.directoryComboBox.addItem(getNewProjectDefaultDirectory());
        this.directoryComboBox.setEditable(true);
        // With OK as the root pane's default button, Enter in most controls triggers it; the name
        // field also has its own Enter handler.
        this.getRootPane().setDefaultButton(this.okButton);
        this.okButton.requestFocus();

        // Adds up to ten recent folders stored under preference keys ending in 0 through 9,
        // skipping any that no longer exist on disk.
        for(int i = 0; i <= 9; ++i) {
            String currentLastFolder = Preferences.getPreferences().getStringProperty("designer.addfiles.dialog.recent." + i, null);
            if (currentLastFolder != null) {
                boolean exists = (new File(currentLastFolder)).exists();
                if (exists) {
                    this.directoryComboBox.addItem(currentLastFolder);
                }
            }
        }

        this.browseButton.setFont(DesignerFonts.BUTTON_FONT);
        this.createSubfolderBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.createSubfolder"));
        this.createSubfolderBox.setSelected(true);
        this.createSubfolderBox.setBackground(new Color(31, 31, 31));
        this.createSubfolderBox.setForeground(Color.WHITE);
        this.createSubfolderBox.setFont(DesignerColorPalette.DESIGNER_DEFAULT_FONT);
        this.fileChooser.setDialogTitle(IAResourceBundle.getValue("Designer.Customizer.DesignerGUI.saveProjectAs"));
        FileChooserHelper.addFileFilter(IAResourceBundle.getValue("Designer.Gui.JZGFileChooser.iaProjectFiles"), true, this.fileChooser, ".iap_xml", ".iap");
        // Index 1 assumes the chooser's built-in accept-all filter sits at index 0, so this
        // selects the project-file filter that was just added.
        this.fileChooser.setFileFilter(this.fileChooser.getChoosableFileFilters()[1]);
        getContentPane().setBackground(new Color(31, 31, 31));
        // Without a title bar the window cannot be dragged by the system, which is why
        // setListeners installs its own press and drag handlers.
        this.setUndecorated(true);
    }

    private void layoutComponents() {
        BorderFactory.createTitledBorder(" " + IAResourceBundle.getValue("Designer.Gui.DialogCreateNewProject.chooseTemplate") + " ");
        // The name and path rows go into the template chooser component rather than the dialog's
        // content pane, so they appear inside that panel.
        this.templateChooser.add(this.projectFileNameLabel, 0, 2, 1, 1, 0, new Insets(5, 25, 0, 5), 17, 0.0, 0.0);
        this.templateChooser.add(this.fileNameField, 1, 2, 0, 1, 2, new Insets(5, 5, 5, 25), 17, 1.0, 0.0);
        this.templateChooser.add(this.projectPathLabel, 0, 3, 1, 1, 0, new Insets(5, 25, 5, 5), 17, 0.0, 0.0);
        this.templateChooser.add(this.directoryComboBox, 1, 3, -1, 1, 2, new Insets(5, 5, 5, 0), 17, 1.0, 0.0);
        this.templateChooser.add(this.browseButton, 2, 3, 1, 1, 0, new Insets(5, 5, 5, 25), 13, 0.0, 0.0);
        // Arguments follow this class's add order: grid x, y, width, height, fill, insets, anchor,
        // weightx, weighty. By the GridBagConstraints constants, fill 0 is NONE, 1 BOTH, 2
        // HORIZONTAL; anchor 17 is WEST, 18 NORTHWEST, 13 EAST; width 0 is REMAINDER.
        this.add(this.titleLabel, 0, 0, 1, 1, 0, new Insets(10, 5, 5, 5), 17, 1.0, 0.0);
        // A weighty of 7 with all other rows at 0 gives the template chooser all spare vertical
        // space.
        this.add(this.templateChooser, 0, 1, 0, 2, 1, new Insets(0, 5, 0, 5), 18, 0.0, 7.0);
        this.add(this.createSubfolderBox, 0, 3, 0, 1, 1, new Insets(5, 25, 5, 5), 18, 1.0, 0.0);
        // Cancel takes weightx 1 and anchors east, so it sits beside OK on the right, with OK in
        // the next column.
        this.add(this.cancelButton, 0, 4, 1, 1, 0, new Insets(5, 5, 30, 5), 13, 1.0, 0.0);
        this.add(this.okButton, 1, 4, 1, 1, 0, new Insets(5, 5, 30, 30), 13, 0.0, 0.0);
    }

    /**
     * Wires every input handler after the controls exist; the browse, OK and cancel buttons and
     * the checkbox all report to actionPerformed.
     */
    private void setListeners() {
        if (DebugSettings.isDebugEnabled()) {
            System.out.println("DialogCreateNewProject::setListeners()- setting up user listeners");
        }

        this.browseButton.addActionListener(this);
        this.okButton.addActionListener(this);
        this.cancelButton.addActionListener(this);
        this.browseButton.setBorder(BorderFactory.createEmptyBorder(3, 10, 3, 10));
        this.okButton.setBorder(BorderFactory.createEmptyBorder(3, 20, 3, 20));
        this.cancelButton.setBorder(BorderFactory.createEmptyBorder(3, 20, 3, 20));
        this.applyMouseListener(this.cancelButton);
        this.applyMouseListener(this.okButton);
        this.applyMouseListener(this.browseButton);
        // actionPerformed has no branch for the checkbox, so this registration has no effect; its
        // state is only read in createProject.
        this.createSubfolderBox.addActionListener(this);
        this.fileNameField.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                // Enter key
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    createProjectFrom(DialogCreateNewProject.this);
                }

            }
        });
        this.addWindowListener(this);
        // The dialog is undecorated, so dragging is handled manually
        this.addMouseListener(new MouseListener() {
            public void mouseClicked(MouseEvent e) {
            }

            // Records where inside the dialog the press happened so the drag keeps that same point
            // under the cursor.
            public void mousePressed(MouseEvent e) {
                pressX = e.getX();
                pressY = e.getY();
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mouseEntered(MouseEvent e) {
            }

            public void mouseExited(MouseEvent e) {
            }
        });
        this.addMouseMotionListener(new MouseMotionListener() {
            public void mouseDragged(MouseEvent e) {
                // Example: a press at (40, 10) followed by a drag to screen point (500, 300) moves
                // the dialog to (460, 290).
                DialogCreateNewProject.this.setLocation(e.getXOnScreen() - pressX, e.getYOnScreen() - pressY);
            }

            public void mouseMoved(MouseEvent e) {
            }
        });
    }

    public int getUserResponse() {
        return this.userResponse;
    }

    public File getScriptFile() {
        return this.scriptFile;
    }

    /**
     * Returns only a file name, not a path. It numbers the name so that neither the .iap_xml file
     * nor the matching folder already exists in the default directory.
     */
    private String defaultProjectFileName() {
        String fileName = "My_Product_1.iap_xml";
        String directoryName = getNewProjectDefaultDirectory();

        // Pick the first number for which neither the project file nor its folder exists yet
        int i;
        // Each pass bumps i in the body, then rebuilds fileName in the update step, so the name
        // and folder checked always share one number. Example: if only the folder My_Product_1
        // exists, the second check returns My_Product_2.iap_xml.
        for(i = 1; (new File(directoryName + File.separator + fileName)).exists() || (new File(directoryName + File.separator + "My_Product" + "_" + i)).exists(); fileName = "My_Product_" + i + ".iap_xml") {
            ++i;
        }

        return fileName;
    }

    /**
     * Shows a save chooser seeded from the current name and folder. On approval, it stores the
     * chosen file in scriptFile and writes the name and parent back into the dialog's fields.
     */
    private void saveAs() {
        if (DebugSettings.isDebugEnabled()) {
            System.out.println("DialogCreateNewProject::doSaveAs()- prompting user for new project name");
        }

        boolean retry = true;
        // Every path through the body either breaks or clears retry, so each browse click shows
        // the chooser once.
        while (retry) {
            this.fileChooser.setSelectedFile(new File(this.fileNameField.getText()));
            this.fileChooser.setCurrentDirectory(new File(this.directoryComboBox.getSelectedString()));
            // Only CANCEL_OPTION is tested here; any other return value falls through to reading
            // the selected file.
            if (this.fileChooser.showSaveDialog(this) == JFileChooser.CANCEL_OPTION) {
                if (DebugSettings.isDebugEnabled()) {
                    System.out.println("DialogCreatenewProject::doSaveAs()- user hit cancel");
                }

                break;
            }

            if (this.fileChooser.getSelectedFile().getName() != null) {
                if (DebugSettings.isDebugEnabled()) {
                    System.out.println("DialogCreatenewProject::doSaveAs()- user selected dir= '" + this.fileChooser.getSelectedFile().getParent() + "'");
                    System.out.println("DialogCreatenewProject::doSaveAs()- user selected file='" + this.fileChooser.getSelectedFile().getName() + "'");
                }

                File dir = new File(this.fileChooser.getSelectedFile().getParent());
                String file = this.fileChooser.getSelectedFile().getName();
                // The extension is appended rather than replaced, so a typed Setup.iap becomes
                // Setup.iap.iap_xml.
                if (!file.endsWith(".iap_xml")) {
                    file = file + ".iap_xml";
                }

                this.scriptFile = new File(dir.getAbsolutePath() + File.separator + file);
                if (DebugSettings.isDebugEnabled()) {
                    System.out.println("DialogCreatenewProject::doSaveAs()- scriptFile='" + this.scriptFile + "'");
                }

                this.fileNameField.setText(this.scriptFile.getName());
                if (this.scriptFile.getParent() != null) {
                    // The parent is added to the folder list and then selected, so createProject,
                    // which reads the editor text, sees the chosen folder.
                    this.directoryComboBox.addItem(this.scriptFile.getParent());
                }

                this.directoryComboBox.setSelectedString(this.scriptFile.getParent());
                retry = false;
                this.okButton.setEnabled(true);
            } else {
                if (DebugSettings.isDebugEnabled()) {
                    System.out.println("DialogCreatenewProject::doSaveAs()- window closed, no input");
                }

                break;
            }
        }

    }

    /**
     * dispose does not fire windowClosing, so the CANCEL code set here is not overwritten with
     * CLOSED.
     */
    private void cancel() {
        if (DebugSettings.isDebugEnabled()) {
            System.out.println("DialogCreateNewProject::doCreateProject()- cancelling");
        }

        this.userResponse = USER_RESPONSE_CANCEL;
        this.dispose();
    }

    /**
     * Validates input, builds the target path, confirms any overwrite and then creates the
     * project. Early returns for bad input or a declined replace leave the dialog open; once
     * creation is attempted, the dialog is always disposed.
     */
    private void createProject() {
        // The folder list is editable, so the editor's text is read instead of the selected item
        // to pick up a path typed by hand.
        String dirName = this.directoryComboBox.getEditor().getItem().toString();
        String currentFileName = this.fileNameField.getText();
        if (dirName.isEmpty()) {
            new MessageDialog(this, IAResourceBundle.getValue("Designer.Customizer.iaDesigner"),
                    IAResourceBundle.getValue("Designer.Customizer.path"),
                    IAResourceBundle.getValue("Designer.Gui.ZGFileChooser.filePathEmpty"),
                    MessageDialog.INFORMATION, true).setVisible(true);
        } else if (currentFileName.isEmpty()) {
            new MessageDialog(this, IAResourceBundle.getValue("Designer.Customizer.iaDesigner"),
                    IAResourceBundle.getValue("Designer.Customizer.name"),
                    IAResourceBundle.getValue("Designer.Gui.ZGFileChooser.fileNameEmpty"),
                    MessageDialog.INFORMATION, true).setVisible(true);
        } else {
            if (!currentFileName.endsWith(".iap_xml")) {
                currentFileName = currentFileName + ".iap_xml";
            }

            // Subfolder path is the name minus its extension: Setup.iap_xml in /work gives
            // /work/Setup. The extension added above guarantees lastIndexOf finds a dot.
            File fileNameDir = new File(dirName + File.separator + currentFileName.substring(0, currentFileName.lastIndexOf('.')));
            if (this.createSubfolderBox.isSelected()) {
                // mkdirs returns false both when the folder already exists and when creation
                // fails, so exists() is checked to choose the message. Either way, the user must
                // pick again.
                if (!fileNameDir.mkdirs()) {
                    String msgTitle;
                    String msgText;
                    if (fileNameDir.exists()) {
                        msgTitle = IAResourceBundle.getValue("Designer.Customizer.path");
                        msgText = IAResourceBundle.getValue("Designer.Gui.ZGFileChooser.badFolderAlreadyExists");
                    } else {
                        msgTitle = IAResourceBundle.getValue("Designer.Customizer.path");
                        msgText = IAResourceBundle.getValue("Designer.Gui.ZGFileChooser.badFolderNoPerm");
                    }

                    MessageDialog dialog = new MessageDialog(this, IAResourceBundle.getValue("Designer.Customizer.iaDesigner"), msgTitle, msgText, MessageDialog.INFORMATION, true);
                    dialog.setVisible(true);
                    return;
                }

                // Later steps use the new subfolder, so the project file goes into
                // /work/Setup/Setup.iap_xml.
                dirName = fileNameDir.toString();
            }

            this.scriptFile = new File(dirName + File.separator + currentFileName);
            if (this.scriptFile.exists()) {
                IAStatement fileExists = new IAStatement(IAResourceBundle.getValue("Designer.Gui.ZGFileChooser.fileAlreadyExists"));
                IAStatement fileExistsInDir = new IAStatement(IAResourceBundle.getValue("Designer.Gui.ZGFileChooser.fileAlreadyExistsInDir"));
                fileExists.setVariable("#FILENAME#", currentFileName);
                fileExistsInDir.setVariable("#FILENAME#", currentFileName);
                fileExistsInDir.setVariable("#DIRECTORY#", dirName);
                MessageDialog replaceOptionDlg = new MessageDialog(this, IAResourceBundle.getValue("Designer.Customizer.iaDesigner"),
                        fileExists.toString(),
                        fileExistsInDir.toString() + IAResourceBundle.getValue("Designer.Gui.ZGFileChooser.qShouldIAReplaceExistingFile"),
                        MessageDialog.WARNING, true);
                replaceOptionDlg.setCancelButtonVisible(true);
                replaceOptionDlg.setVisible(true);
                // Only an explicit cancel stops creation; any other button means the existing file
                // will be replaced.
                if (replaceOptionDlg.getLastButtonPressed() == MessageDialog.CANCEL) {
                    return;
                }
            }

            if (DebugSettings.isDebugEnabled()) {
                System.out.println("DialogCreateNewProject::doCreateProject()- creating new project");
            }

            try {
                // The default template needs no loading. It only sets the DEFAULT code, leaving
                // installer null for the caller to handle.
                if (this.templateChooser.getSelectedTemplate() instanceof DefaultProjectTemplate) {
                    this.userResponse = USER_RESPONSE_DEFAULT;
                } else {
                    // The wait dialog is built with parentFrame as its owner, which is null when
                    // this dialog was made with the no-argument constructor.
                    final WaitDialog loadingDialog = new WaitDialog(this.parentFrame, IAResourceBundle.getValue("Designer.Customizer.loadingTemplate"), IAResourceBundle.getValue("Designer.Customizer.pleaseWaitLoadingTemplate"), 0);
                    final TemplateProjectLoader task = new TemplateProjectLoader(this.templateChooser.getSelectedTemplate().getTemplateSource(), new File(dirName), currentFileName);
                    task.setParentFrame(this.parentFrame);
                    // Load the template in the background; the modal wait dialog is closed once it has been shown
                    Thread t = new Thread() {
                        public void run() {
                            task.run();

                            // The modal show() below blocks the calling thread until disposal.
                            // Polling until the wait dialog is visible keeps a fast load from
                            // disposing it before it appears, which would leave show() blocked.
                            while(!loadingDialog.isVisible()) {
                                try {
                                    Thread.sleep(100L);
                                } catch (Exception e1) {
                                }
                            }

                            loadingDialog.dispose();
                        }
                    };
                    t.start();
                    // Returns only after the worker thread disposes the wait dialog, so the task
                    // has finished before its installer is read.
                    loadingDialog.show();
                    this.userResponse = USER_RESPONSE_OK;
                    this.installer = task.getInstaller();
                    // Each project created from a template gets a freshly generated upgrade code
                    // rather than the one stored in the template.
                    this.installer.getInstallerInfoData().setUpgradeCode(UUID.generate());
                }
            } catch (Exception e) {
                System.err.println("DialogCreateNewProject::doCreateProject()- Exception: " + e.getClass().getName() + ": " + e.getMessage());
                this.userResponse = USER_RESPONSE_ERROR;
            } finally {
                this.dispose();
            }
        }
    }

    /**
     * Dispatches by event source; events from any other source, such as the subfolder checkbox,
     * are ignored.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == this.browseButton) {
            this.saveAs();
        } else if (e.getSource() == this.cancelButton) {
            this.cancel();
        } else if (e.getSource() == this.okButton) {
            this.createProject();
        }

    }

    public void MouseEntered(MouseEvent e) {
        if (e.getSource() == this.browseButton) {
            ;
        }

    }

    /**
     * This handler does not dispose the dialog. JDialog's default close operation hides it, which
     * ends the modal wait with the CLOSED code.
     */
    public void windowClosing(WindowEvent e) {
        if (DebugSettings.isDebugEnabled()) {
            System.out.println("DialogCreateNewProject::windowClosing()- ");
        }

        this.userResponse = USER_RESPONSE_CLOSED;
    }

    public void windowClosed(WindowEvent e) {
        if (DebugSettings.isDebugEnabled()) {
            System.out.println("DialogCreateNewProject::windowClosed()- ");
        }

    }

    public void windowOpened(WindowEvent e) {
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
    }

    public void windowActivated(WindowEvent e) {
    }

    public void windowDeactivated(WindowEvent e) {
    }

    /**
     * Blocks until the user finishes, because the dialog is modal, and then returns it so the
     * caller can read the response, script file and installer.
     */
    public static DialogCreateNewProject promptUser(Frame parent) {
        DialogCreateNewProject newDialog = new DialogCreateNewProject(parent);
        if (DebugSettings.isDebugEnabled()) {
            System.out.println("DialogCreateNewProject::promptUser()- prompting for user input");
        }

        // On Windows and macOS the fixed size from initComponents is kept. Elsewhere pack replaces
        // it with the layout's preferred size.
        if (!ZGUtil.WIN32 && !ZGUtil.MACOS && !ZGUtil.MACOSX) {
            newDialog.pack();
        }

        newDialog.setVisible(true);
        if (DebugSettings.isDebugEnabled()) {
            System.out.println("DialogCreateNewProject::promptUser()- got user input, returning");
        }

        return newDialog;
    }

    /**
     * Reuses the shared CONSTRAINTS object, resetting these nine fields on every call.
     * GridBagLayout copies the constraints when a component is added, so later calls do not alter
     * earlier placements.
     */
    public void add(Component c, int x, int y, int w, int h, int fill, Insets insets, int anchor, double weightx, double weighty) {
        CONSTRAINTS.gridx = x;
        CONSTRAINTS.gridy = y;
        CONSTRAINTS.gridwidth = w;
        CONSTRAINTS.gridheight = h;
        CONSTRAINTS.fill = fill;
        CONSTRAINTS.insets = insets;
        CONSTRAINTS.anchor = anchor;
        CONSTRAINTS.weightx = weightx;
        CONSTRAINTS.weighty = weighty;
        this.getContentPane().add(c, CONSTRAINTS);
    }

    public Installer getInstaller() {
        return this.installer;
    }

    /**
     * Builds the default folder for new projects from the user's home directory. On Windows it
     * climbs to the drive root, so C:\Users\me becomes C:\ before the fixed project folder name is
     * appended.
     */
    public static String getNewProjectDefaultDirectory() {
        String projectDirectory = System.getProperty("user.home");
        if (ZGUtil.WIN32) {
            // Use the root of the drive holding the user's home directory
            File file;
            for(file = new File(projectDirectory); file.getParent() != null; file = file.getParentFile()) {
            }

            projectDirectory = file.toString();
        }

        projectDirectory = projectDirectory + ZGUtil.FILE_SEPARATOR + "InstallAnywhere" + " " + "2018" + " " + "Projects";
        // A Windows root such as C:\ already ends in a separator, so the joined string has two in
        // a row before this call. Elsewhere, the result is the home directory plus the folder
        // name.
        return ZGUtil.removeDoubleSlashes(projectDirectory);
    }

    /**
     * Hover enter and exit both restore the same padding setListeners applied: 10 pixels on the
     * sides for the browse button and 20 for the others.
     */
    public void applyMouseListener(final DesignerButton button) {
        button.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                if (button == DialogCreateNewProject.this.browseButton) {
                    button.setBorder(BorderFactory.createEmptyBorder(3, 10, 3, 10));
                } else {
                    button.setBorder(BorderFactory.createEmptyBorder(3, 20, 3, 20));
                }

            }

            public void mouseExited(MouseEvent e) {
                if (button == DialogCreateNewProject.this.browseButton) {
                    button.setBorder(BorderFactory.createEmptyBorder(3, 10, 3, 10));
                } else {
                    button.setBorder(BorderFactory.createEmptyBorder(3, 20, 3, 20));
                }

            }
        });
    }

    /**
     * Lets the name field's Enter handler run the same validation and creation as the OK button.
     */
    public static void createProjectFrom(DialogCreateNewProject dialog) {
        dialog.createProject();
    }

    public static DesignerButton getBrowseButton(DialogCreateNewProject dialog) {
        return dialog.browseButton;
    }
}
