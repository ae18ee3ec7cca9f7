/*
 * Shows an undecorated Swing dialog that takes one of three forms, chosen at construction. The
 * forms are a start window with new, open and quit buttons, an about box with preferences and OK
 * buttons and a credits card, or a bare splash when splash and a license are both present in about
 * mode. The constructor builds and packs everything. Callers then drive it through setVisible,
 * which disables the parent frame, calls show or hide and manages quit-approval registration. An
 * unlicensed splash starts non-dismissible, so hide and block poll until the OK handler or a
 * window close flips that flag, and the static instanceOpen flag is shared by all instances.
 */
package com.zerog.ia.designer.gui;

import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.IAStatement;
import com.zerog.ia.installer.util.Preferences;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;
import com.zerog.util.ReleaseInfo;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JWindow;

import unnamed.LicenseFileUtil;
import unnamed.DesignerFrame;
import unnamed.VersionInfo;
import unnamed.PreferencesDialog;
import unnamed.LicenseKeyStore;
import com.zerog.ia.designer.DesignerHost;
import unnamed.ProductInfo;
import unnamed.LicenseManager;
import unnamed.DesignerFonts;
import unnamed.WindowSetup;
import unnamed.GuiUtil;
import unnamed.PlainPanel;
import unnamed.NamedCardLayout;
import unnamed.TextLabel;
import unnamed.ImageComponent;
import unnamed.DesignerButton;
import unnamed.BasicPanel;
import unnamed.GridBagPanel;
import unnamed.ReadOnlyTextView;
import unnamed.QuitApprovalFrame;
import unnamed.QuitApprovalListener;

/**
 * Wraps a JDialog rather than extending one, so windowing goes through this object's show, hide,
 * setVisible and dispose. It listens to its own buttons and registers itself with a quit-approval
 * parent while shown.
 */
public class DialogAboutIA implements ActionListener, QuitApprovalListener {
    private static final GridBagConstraints emptyConstraints;
    private DesignerButton okBttn;
    private DesignerButton creditsBttn;
    private DesignerButton prefsBttn;
    public DesignerButton openBttn;
    public DesignerButton newBttn;
    public DesignerButton quitBttn;
    private JTextArea copyrightArea;
    private TextLabel unlicensedLabel;
    /**
     * Localized button labels that double as action commands; actionPerformed compares event
     * commands against these strings, so the credits, about and preferences branches rely on them
     * being distinct.
     */
    private final String aboutText;
    private final String creditsText;
    private final String preferencesText;
    private final String reregisterText;
    private TextLabel productLabel;
    private TextLabel versionLabel;
    private TextLabel copyrightLabel;
    private ImageComponent logoImage;
    private GridBagPanel contentPanel;
    /**
     * Holds the "image" card (contentPanel) and, in the about box, a "credits" card; cardLayout
     * switches between them by name.
     */
    public BasicPanel cardPanel;
    public NamedCardLayout cardLayout;
    /**
     * True only when the constructor created its own Frame because none was passed; only then do
     * show, hide and dispose change that frame, and setVisible skips re-enabling it.
     */
    public boolean ownsParentFrame;
    /**
     * Shared by all instances: set by every constructor, cleared by hide and by dispose of an
     * owned-parent dialog, and reported by exists().
     */
    public static boolean instanceOpen;
    public Frame parentFrame;
    public Window dialogWindow;
    /**
     * Mirrors the cursor state last requested through wantWaitCursor(boolean).
     */
    public boolean wantWaitCursor;
    // When false, the dialog must be acknowledged before hide() or block() return.
    public volatile boolean dismissible;
    
    /**
     * Passes aboutMode as true, so this form yields either the about box or, when splash is set
     * and a license exists, the bare splash.
     */
    public DialogAboutIA(final Frame frame, final boolean splash) {
        this(frame, splash, true);
    }
    
    /**
     * aboutMode false gives the start buttons; aboutMode true gives the about box unless splash is
     * set and a license exists. DESIGNER_THEME_BLACK then picks between two separate layouts for
     * nearly every part.
     */
    public DialogAboutIA(final Frame parentFrame, final boolean splash, final boolean aboutMode) {
        this.unlicensedLabel = new TextLabel(IAResourceBundle.getValue("Designer.Gui.DialogAbout.unlicensed"));
        this.aboutText = IAResourceBundle.getValue("Designer.Gui.DialogAbout.about");
        this.creditsText = IAResourceBundle.getValue("Designer.Gui.DialogAbout.credits");
        this.preferencesText = IAResourceBundle.getValue("Designer.Gui.DialogAbout.preferences");
        this.reregisterText = IAResourceBundle.getValue("Designer.Gui.DialogAbout.reregister");
        this.ownsParentFrame = false;
        this.wantWaitCursor = false;
        this.dismissible = true;
        // Marked open as soon as construction starts, before the window is shown.
        DialogAboutIA.instanceOpen = true;
        // With no parent, a private Frame is made to own the JDialog; on Windows it gets the small
        // logo icon and is shrunk to 1x1 at (-2000,-2000), so when show() makes it visible it sits
        // off screen.
        if (parentFrame == null) {
            this.parentFrame = new Frame(IAResourceBundle.getValue("Designer.Customizer.installAnywhere"));
            if (ZGUtil.WIN32) {
                this.parentFrame.setIconImage(GuiUtil.loadImage("com/zerog/ia/designer/images/ialogoSmall.png", this.parentFrame));
                this.parentFrame.setSize(1, 1);
                this.parentFrame.setLocation(-2000, -2000);
            }
            this.ownsParentFrame = true;
        }
        else {
            this.parentFrame = parentFrame;
            this.ownsParentFrame = false;
        }
        this.dialogWindow = new JDialog(this.parentFrame);
        ((JDialog)this.dialogWindow).setTitle(IAResourceBundle.getValue("Designer.Gui.DialogAboutIA.aboutIA"));
        ((JDialog)this.dialogWindow).addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(final WindowEvent event) {
                DialogAboutIA.closeOnWindowEvent(DialogAboutIA.this);
            }
        });
        ((JDialog)this.dialogWindow).setUndecorated(true);
        this.dialogWindow.setFont(DesignerFonts.DEFAULT_FONT);
        final GridBagPanel rootPanel = new GridBagPanel() {
            // Fills the background, then on platforms other than macOS draws a bevel: a brighter
            // rectangle at the edge and a darker one inset by one pixel. The black theme also
            // draws its background image from the origin, skipped when loading returns null.
            public void paintComponent(final Graphics graphics) {
                graphics.setColor(this.getBackground());
                graphics.fillRect(0, 0, this.getSize().width, this.getSize().height);
                if (!ZGUtil.MACOSX) {
                    graphics.setColor(this.getBackground().brighter());
                    graphics.drawRect(0, 0, this.getSize().width - 1, this.getSize().height - 1);
                    graphics.setColor(this.getBackground().darker());
                    graphics.drawRect(1, 1, this.getSize().width - 3, this.getSize().height - 3);
                }
                if (DesignerColorPalette.DESIGNER_THEME_BLACK) {
                    final Image backgroundImage = GuiUtil.loadImage("com/zerog/ia/designer/images/IA_AboutBox_Background.png", this);
                    if (backgroundImage != null) {
                        graphics.drawImage(backgroundImage, 0, 0, this);
                    }
                }
                super.paintComponent(graphics);
            }
        };
        // Background color chosen by theme; it also feeds the brighter and darker bevel colors.
        if (DesignerColorPalette.DESIGNER_THEME_BLACK) {
            rootPanel.setBackground(new Color(51, 49, 50));
        }
        else {
            rootPanel.setBackground(new Color(121, 144, 184));
        }
        this.cardPanel = new BasicPanel();
        this.cardLayout = new NamedCardLayout();
        this.cardPanel.setLayout(this.cardLayout);
        // Product name plus a space and Installer.devStatus when that is non-null; only the
        // classic layout shows it.
        final String productText = ProductInfo.getProductName() + ((Installer.devStatus != null) ? (" " + Installer.devStatus) : "");
        String versionText = VersionInfo.getVersionString(true);
        // Any release level other than '0' marks a beta, so a version text "V" becomes "V (Beta)".
        if (ReleaseInfo.getReleaseLevel() != '0') {
            versionText += " (Beta)";
        }
        this.contentPanel = new GridBagPanel();
        final String logoPath = "com/zerog/ia/designer/images/FlexeraLogoLaunch.png";
        // Seeded from the license manager and possibly cleared below; it selects the licensed or
        // unlicensed layout and, with splash, whether the about box gets buttons.
        boolean licensed = LicenseManager.isLicensed();
        this.logoImage = new ImageComponent();
        this.logoImage.setImagePath(logoPath);
        this.copyrightLabel = new TextLabel(Installer.getIACopyright());
        this.productLabel = new TextLabel(ProductInfo.getProductVersion());
        this.versionLabel = new TextLabel(versionText);
        if (DesignerColorPalette.DESIGNER_THEME_BLACK) {
            this.versionLabel.setVisible(false);
            this.versionLabel.setForeground(Color.WHITE);
            this.copyrightArea = new JTextArea(this.loadCopyrightText());
            this.copyrightArea.setForeground(Color.WHITE);
            this.copyrightArea.setEditable(false);
            this.copyrightArea.setBackground(new Color(31, 31, 31));
            this.copyrightArea.setFont(DesignerColorPalette.DESIGNER_DEFAULT_FONT);
            this.copyrightArea.setAutoscrolls(true);
            this.copyrightArea.setLineWrap(true);
            this.copyrightArea.setWrapStyleWord(true);
            this.productLabel.setFont(new Font(DesignerColorPalette.DESIGNER_DEFAULT_FONT_NAME, Font.PLAIN, DesignerFonts.FONT_SIZE_LARGE));
            this.productLabel.setForeground(Color.WHITE);
            this.copyrightLabel.setFont(DesignerColorPalette.DESIGNER_DEFAULT_FONT);
            this.copyrightLabel.setForeground(Color.WHITE);
            this.contentPanel.setFont(DesignerFonts.DEFAULT_FONT);
        }
        else {
            this.logoImage.setImagePath("com/zerog/ia/designer/images/installanywhereSplash.png");
            final TextLabel productNameLabel = new TextLabel(productText);
            this.versionLabel.setFont(DesignerFonts.SMALL_FONT);
            this.copyrightLabel.setFont(DesignerFonts.SMALL_FONT);
            this.copyrightArea = new JTextArea(this.loadCopyrightText());
            this.copyrightArea.setEditable(false);
            this.copyrightArea.setBackground(Color.WHITE);
            productNameLabel.setForeground(Color.black);
            this.versionLabel.setForeground(Color.black);
            this.copyrightLabel.setForeground(Color.black);
            this.copyrightArea.setFont(DesignerFonts.TEXT_FONT);
            this.copyrightArea.setAutoscrolls(true);
            this.copyrightArea.setLineWrap(true);
            this.copyrightArea.setWrapStyleWord(true);
            this.contentPanel.setFont(DesignerFonts.DEFAULT_FONT);
            this.contentPanel.add(this.logoImage, 0, 0, 0, 1, 0, new Insets(0, 0, 0, 0), 11, 0.0, 0.0);
            this.contentPanel.add(productNameLabel, 0, 1, 1, 1, 0, new Insets(5, 5, 0, 0), 17, 0.0, 0.0);
            this.contentPanel.add(this.versionLabel, 0, 2, 1, 1, 0, new Insets(0, 5, 0, 0), 17, 0.0, 0.0);
            this.contentPanel.add(this.copyrightLabel, 0, 3, 2, 1, 0, new Insets(0, 5, 0, 0), 17, 0.0, 0.0);
            final JScrollPane scrollPane = new JScrollPane(this.copyrightArea);
            scrollPane.setPreferredSize(new Dimension(400, 100));
            this.contentPanel.add(scrollPane, 0, 5, 2, 1, 2, new Insets(0, 0, 0, 0), 17, 0.0, 0.0);
        }
        String stringProperty = null;
        String licenseKey = null;
        // Without a stored license key the dialog falls back to the unlicensed layout.
        if (!LicenseManager.isLicenseServer() && !LicenseManager.isLicensed()) {
            // Only a null or whitespace-only stored key counts as missing; for example "  " trims
            // to "" and takes the branch.
            licenseKey = LicenseKeyStore.getLicenseKey();
            if (licenseKey == null || licenseKey.trim().equals("")) {
                licensed = false;
                Installer.setKeyInfo("roach");
            }
        }
        final GridBagPanel licensePanel = new GridBagPanel();
        boolean showLicenseText = false;
        ReadOnlyTextView licenseTextView = null;
        if (licensed) {
            if (aboutMode && !splash && DesignerColorPalette.DESIGNER_THEME_BLACK) {
                this.showLicenseDetails();
            }
            TextLabel licenseeNameLabel = null;
            TextLabel licenseeValueLabel = null;
            if (LicenseManager.isLicenseServer()) {
                final Preferences preferences = Preferences.getPreferences();
                // A missing host stays null, and string concatenation turns it into "null". A
                // blank port drops the colon, so host "h" with port "27000" gives "h:27000", while
                // port "" gives just "h".
                final String host = preferences.getStringProperty("designer.license.server.host", null);
                final String port = preferences.getStringProperty("designer.license.server.port", "");
                licenseeNameLabel = new TextLabel("License Server:");
                licenseeValueLabel = new TextLabel(host + ("".equals(port.trim()) ? "" : (":" + port)));
            }
            else {
                // Reads the configured license file path, empty when unset, and loads that file's
                // text through LicenseFileUtil into a read-only view that is styled further below.
                stringProperty = Preferences.getPreferences().getStringProperty("designer.license.file.path", "");
                licenseeNameLabel = new TextLabel("License File:");
                licenseeValueLabel = new TextLabel(stringProperty);
                showLicenseText = true;
                licenseTextView = new ReadOnlyTextView(LicenseFileUtil.readLicenseFile(stringProperty));
            }
            licenseeNameLabel.setForeground(Color.black);
            licenseeValueLabel.setForeground(Color.black);
            licensePanel.add(new BasicPanel(), 0, 2, 1, 0, 3, new Insets(0, 0, 0, 0), 17, 0.0, 1.0);
        }
        else {
            String licenseMessage = null;
            // The licensing prompt substitutes the preferences button label for #registerStr#;
            // outside about mode a different resource message is used.
            if (aboutMode) {
                if (DesignerColorPalette.DESIGNER_THEME_BLACK) {
                    final IAStatement iaStatement = new IAStatement(IAResourceBundle.getValue("Designer.DialogAboutIA.clickToLicense"));
                    iaStatement.setVariable("#registerStr#", this.preferencesText);
                    licenseMessage = iaStatement.output();
                    // Runs before the unlicensed label is added below; showLicenseDetails hides
                    // that label, so in the black about box the red label stays invisible even
                    // after it is placed.
                    this.showLicenseDetails();
                }
                else {
                    final IAStatement iaStatement2 = new IAStatement(IAResourceBundle.getValue("Designer.DialogAboutIA.clickToLicense"));
                    iaStatement2.setVariable("#registerStr#", this.preferencesText);
                    licenseMessage = iaStatement2.output();
                }
            }
            else {
                licenseMessage = IAResourceBundle.getValue("Designer.DialogAboutIA.chooseInHelp");
            }
            new TextLabel(licenseMessage);
            new TextLabel((IAResourceBundle.getValue("Designer.DialogAboutIA.clickToLicense2") == null) ? "" : IAResourceBundle.getValue("Designer.DialogAboutIA.clickToLicense2"));
            this.unlicensedLabel.setForeground(Color.red);
            licensePanel.add(new BasicPanel(), 0, 2, 1, 0, 3, new Insets(0, 0, 0, 0), 17, 0.0, 1.0);
            // The red unlicensed label sits at a fixed offset in the black theme, 100 from the top
            // and 360 from the left, narrowed to 320 on Unix other than macOS; the classic theme
            // uses small insets.
            int leftInset = 360;
            if (DesignerColorPalette.DESIGNER_THEME_BLACK) {
                if (ZGUtil.UNIX && !ZGUtil.MACOSX) {
                    leftInset = 320;
                }
                this.contentPanel.add(this.unlicensedLabel, 0, 0, 1, 1, 0, new Insets(100, leftInset, 0, 0), 13, 0.0, 1.0);
            }
            else {
                this.contentPanel.add(this.unlicensedLabel, 0, 0, 1, 1, 0, new Insets(50, 5, 0, 5), 12, 0.0, 1.0);
            }
        }
        // showLicenseText is set only where licenseTextView is created, so the view is non-null
        // here.
        if (showLicenseText) {
            licenseTextView.setEditable(false);
            licenseTextView.setBackground(Color.WHITE);
        }
        // contentPanel becomes the "image" card, which is also the card shown first.
        this.cardPanel.add("image", this.contentPanel);
        rootPanel.add(this.cardPanel, 0, 0, 3, 1, 0, new Insets(0, 0, 0, 0), 11, 0.0, 0.0);
        // Start-window mode. The three buttons report to actionPerformed, which has no branch of
        // its own for them; they are public fields so other code can reach them.
        if (!aboutMode) {
            if (DesignerColorPalette.DESIGNER_THEME_BLACK) {
                // Black theme: icon buttons with rollover images and no painted content area or
                // focus ring, placed directly in the root grid with a top inset of 210; the empty
                // buttonPanel only occupies the row below.
                this.openBttn = new DesignerButton(new ImageIcon(GuiUtil.loadImageIcon("com/zerog/ia/designer/images/openexisting_off.png")));
                this.openBttn.setContentAreaFilled(false);
                this.openBttn.setOpaque(false);
                this.openBttn.setRolloverIcon(new ImageIcon(GuiUtil.loadImageIcon("com/zerog/ia/designer/images/openexisting_on.png")));
                this.newBttn = new DesignerButton(new ImageIcon(GuiUtil.loadImageIcon("com/zerog/ia/designer/images/createnew_off.png")));
                this.newBttn.setContentAreaFilled(false);
                this.newBttn.setOpaque(false);
                this.newBttn.setRolloverIcon(new ImageIcon(GuiUtil.loadImageIcon("com/zerog/ia/designer/images/createnew_on.png")));
                this.quitBttn = new DesignerButton(new ImageIcon(GuiUtil.loadImageIcon("com/zerog/ia/designer/images/exit_off.png")));
                this.quitBttn.setContentAreaFilled(false);
                this.quitBttn.setOpaque(false);
                this.quitBttn.setRolloverIcon(new ImageIcon(GuiUtil.loadImageIcon("com/zerog/ia/designer/images/exit_on.png")));
                this.openBttn.addActionListener(this);
                this.newBttn.addActionListener(this);
                this.quitBttn.addActionListener(this);
                this.newBttn.setFocusPainted(false);
                this.openBttn.setFocusPainted(false);
                this.quitBttn.setFocusPainted(false);
                final PlainPanel buttonPanel = new PlainPanel();
                buttonPanel.setLayout(new GridLayout(1, 0, 10, 0));
                rootPanel.add(this.newBttn, 0, 0, 1, 1, 2, new Insets(210, 20, 15, 0), 10, 1.0, 0.0);
                rootPanel.add(this.openBttn, 1, 0, 1, 1, 0, new Insets(210, 0, 15, 0), 18, 1.0, 0.0);
                rootPanel.add(this.quitBttn, 2, 0, 1, 1, 0, new Insets(210, 0, 15, 30), 10, 1.0, 0.0);
                rootPanel.add(buttonPanel, 0, 1, 1, 1, 2, new Insets(5, 0, 5, 10), 10, 1.0, 0.0);
            }
            else {
                (this.openBttn = new DesignerButton(IAResourceBundle.getValue("Designer.Gui.DialogAbout.openExisting"))).setBorderless(true);
                // Classic theme: borderless text buttons whose font size is reduced by
                // DesignerFonts.fontSizeOffset(), laid out in a one-row GridLayout with 10-pixel
                // gaps.
                this.openBttn.setCustomFont(new Font(this.openBttn.getFont().getName(), this.openBttn.getFont().getStyle(), this.openBttn.getFont().getSize() - DesignerFonts.fontSizeOffset()));
                this.openBttn.setFocusVisible(false);
                (this.newBttn = new DesignerButton(IAResourceBundle.getValue("Designer.Gui.DialogAbout.newInstaller"))).setBorderless(true);
                this.newBttn.setCustomFont(new Font(this.newBttn.getFont().getName(), this.newBttn.getFont().getStyle(), this.newBttn.getFont().getSize() - DesignerFonts.fontSizeOffset()));
                this.newBttn.setFocusVisible(false);
                (this.quitBttn = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.quit"))).setBorderless(true);
                this.quitBttn.setCustomFont(new Font(this.quitBttn.getFont().getName(), this.quitBttn.getFont().getStyle(), this.quitBttn.getFont().getSize() - DesignerFonts.fontSizeOffset()));
                this.quitBttn.setFocusVisible(false);
                this.openBttn.addActionListener(this);
                this.newBttn.addActionListener(this);
                this.quitBttn.addActionListener(this);
                final PlainPanel buttonPanel = new PlainPanel();
                buttonPanel.setLayout(new GridLayout(1, 0, 10, 0));
                buttonPanel.add(this.newBttn);
                buttonPanel.add(this.openBttn);
                buttonPanel.add(this.quitBttn);
                rootPanel.add(buttonPanel, 0, 1, 1, 1, 2, new Insets(5, 10, 5, 10), 10, 1.0, 0.0);
            }
        }
        else if (!splash || !licensed) {
            // About box unless this is a licensed splash; a splash reaching here is unlicensed and
            // is made non-dismissible, so hide and block wait for OK or a window close.
            if (splash) {
                this.dismissible = false;
            }
            // The credits card holds the credits image; creditsBttn switches between that card and
            // the image card through its label.
            final GridBagPanel creditsPanel = new GridBagPanel();
            final ImageComponent creditsImage = new ImageComponent();
            creditsImage.setImage(GuiUtil.loadImageIcon("com/zerog/ia/designer/images/credits.png"));
            creditsPanel.add(creditsImage, 0, 0, 0, 1, 0, new Insets(0, 0, 0, 0), 11, 0.0, 0.0);
            creditsPanel.add(new BasicPanel(), 0, 1, 0, 0, 0, new Insets(0, 0, 0, 0), 10, 0.0, 0.0);
            this.cardPanel.add("credits", creditsPanel);
            final Vector<String> vector = new Vector<String>();
            vector.addElement(this.creditsText);
            vector.addElement(this.aboutText);
            // The vector holds both creditsText and aboutText, the two labels actionPerformed
            // swaps between on each press.
            this.creditsBttn = new DesignerButton(this.creditsText, vector);
            this.creditsBttn.setBorderless(true);
            this.creditsBttn.setCustomFont(new Font(this.creditsBttn.getFont().getName(), this.creditsBttn.getFont().getStyle(), this.creditsBttn.getFont().getSize() - DesignerFonts.fontSizeOffset()));
            this.creditsBttn.setFocusVisible(false);
            this.creditsBttn.addActionListener(this);
            final BasicPanel okPanel = new BasicPanel();
            okPanel.setLayout(new GridLayout(1, 2, 5, 0));
            this.prefsBttn = new DesignerButton(this.preferencesText);
            this.okBttn = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.ok"));
            this.okBttn.addActionListener(this);
            this.prefsBttn.addActionListener(this);
            okPanel.add(this.okBttn);
            this.okBttn.setPreferredSize(new Dimension(60, 19));
            // First placement: preferences at column 0 and the OK panel at column 2 of row 1.
            rootPanel.add(this.prefsBttn, 0, 1, 1, 1, 0, new Insets(15, 23, 15, 0), 17, 0.0, 0.0);
            rootPanel.add(okPanel, 2, 1, 1, 1, 0, new Insets(15, 10, 15, 21), 13, 0.0, 0.0);
            if (!DesignerColorPalette.DESIGNER_THEME_BLACK) {
                this.okBttn.setBorderless(true);
                this.okBttn.setCustomFont(new Font(this.okBttn.getFont().getName(), this.okBttn.getFont().getStyle(), this.okBttn.getFont().getSize() - DesignerFonts.fontSizeOffset()));
                this.okBttn.setFocusVisible(false);
                this.prefsBttn.setBorderless(true);
                this.prefsBttn.setCustomFont(new Font(this.prefsBttn.getFont().getName(), this.prefsBttn.getFont().getStyle(), this.prefsBttn.getFont().getSize() - DesignerFonts.fontSizeOffset()));
                this.prefsBttn.setFocusVisible(false);
                // Swing's Container.add removes a component from its current parent first, so
                // these second adds replace the placements above and give the classic theme
                // 5-pixel vertical insets.
                rootPanel.add(okPanel, 2, 1, 1, 1, 0, new Insets(5, 0, 5, 10), 13, 0.0, 0.0);
                rootPanel.add(this.prefsBttn, 0, 1, 1, 1, 0, new Insets(5, 10, 5, 0), 10, 0.0, 0.0);
            }
        }
        // The image card is shown first whatever mode was built.
        this.cardLayout.show(this.cardPanel, "image");
        if (this.dialogWindow instanceof JDialog) {
            ((JDialog)this.dialogWindow).getContentPane().setFont(DesignerFonts.DEFAULT_FONT);
            ((JDialog)this.dialogWindow).getContentPane().add("Center", rootPanel);
            // On macOS, Return triggers OK through the root pane's default button.
            if (ZGUtil.MACOSX) {
                ((JDialog)this.dialogWindow).getRootPane().setDefaultButton(this.okBttn);
            }
        }
        else if (this.dialogWindow instanceof JWindow) {
            ((JWindow)this.dialogWindow).getContentPane().setFont(DesignerFonts.DEFAULT_FONT);
            ((JWindow)this.dialogWindow).getContentPane().add("Center", rootPanel);
        }
        // Packing after every add sizes the window to the final layout; show() later grows it by 4
        // pixels per side.
        WindowSetup.prepare(this.dialogWindow);
        this.dialogWindow.pack();
    }
    
    private String loadCopyrightText() {
        String fileName = "copyright.txt";
        if (IAResourceBundle.getDesignerLocale().getLanguage().startsWith("ja")) {
            fileName = "copyright_ja.txt";
        }
        final File file = new File(ZGPathManager.getInstance().getSubstitutedFilePath("$IA_HOME$") + File.separatorChar + "licenses" + File.separatorChar + fileName);
        // Each line gets a trailing "\n", so lines "A" and "B" give "A\nB\n". A missing file or
        // read error prints the stack trace and returns the text read so far, which is empty if
        // the file never opened.
        String text = "";
        try {
            final FileInputStream fileInputStream = new FileInputStream(file);
            final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream, Charset.forName("UTF-8")));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                text = text + line + "\n";
            }
            if (bufferedReader != null) {
                bufferedReader.close();
            }
        }
        catch (FileNotFoundException ex) {
            ex.printStackTrace();
        }
        catch (IOException ioException) {
            ioException.printStackTrace();
        }
        return text;
    }
    
    /**
     * OK is matched by event source; every other branch is matched by action command text, checked
     * in order, so the first label that equals the command wins.
     */
    public void actionPerformed(final ActionEvent actionEvent) {
        if (actionEvent.getSource() == this.okBttn) {
            this.handleOkAction();
        }
        else if (actionEvent.getActionCommand().equals(this.creditsText)) {
            this.cardLayout.show(this.cardPanel, "credits");
            this.creditsBttn.setLabel(this.aboutText);
        }
        else if (actionEvent.getActionCommand().equals(this.aboutText)) {
            this.cardLayout.show(this.cardPanel, "image");
            this.creditsBttn.setLabel(this.creditsText);
        }
        else if (actionEvent.getActionCommand().equals(this.preferencesText) || actionEvent.getActionCommand().equals(this.reregisterText)) {
            // This dialog is hidden directly on dialogWindow, bypassing setVisible, so
            // instanceOpen and quit-approval registration are left unchanged while preferences are
            // shown.
            final PreferencesDialog preferencesDialog = new PreferencesDialog(this.parentFrame, IAResourceBundle.getValue("Designer.Customizer.DesignerGUI.iaPreferences"), this.dialogWindow);
            this.dialogWindow.setVisible(false);
            this.parentFrame.setEnabled(true);
            preferencesDialog.setVisible(true);
            // Puts the parent back into the disabled state that setVisible(true) leaves it in.
            this.parentFrame.setEnabled(false);
        }
    }
    
    /**
     * On a non-dismissible splash the first press only releases waiting hide and block callers and
     * disables all buttons, leaving the dialog up for those callers to hide. A dismissible dialog
     * is hidden through setVisible(false), which also re-enables a borrowed parent, and is then
     * disposed.
     */
    private void handleOkAction() {
        if (!this.dismissible) {
            this.dismissible = true;
            this.setButtonsEnabled(false);
        }
        else {
            this.setVisible(false);
            this.dispose();
        }
    }
    
    /**
     * Placed relative to a designer frame or host parent, otherwise centered. The bounds then grow
     * 4 pixels on each side, so 400x300 at (100,100) becomes 408x308 at (96,96).
     */
    public void show() {
        if (this.parentFrame instanceof DesignerFrame || this.parentFrame instanceof DesignerHost) {
            GuiUtil.positionWindow(this.dialogWindow, this.parentFrame);
        }
        else {
            GuiUtil.centerWindow(this.dialogWindow);
        }
        final Rectangle bounds = this.dialogWindow.getBounds();
        bounds.grow(4, 4);
        this.dialogWindow.setBounds(bounds);
        this.dialogWindow.setVisible(true);
        // The owned frame is shown only on Windows, matching the constructor, which moves it off
        // screen only there.
        if (this.ownsParentFrame && ZGUtil.WIN32) {
            this.parentFrame.setVisible(true);
        }
        if (ZGUtil.MACOSX) {
            ((JDialog)this.dialogWindow).setResizable(false);
        }
    }
    
    /**
     * Blocks the calling thread, polling every 100 ms, until dismissible is true; an interrupt
     * ends the wait early because the exception is swallowed. It then hides an owned parent,
     * clears instanceOpen and hides the dialog.
     */
    public void hide() {
        try {
            while (!this.dismissible) {
                Thread.sleep(100L);
            }
        }
        catch (Exception ex) {}
        if (this.ownsParentFrame) {
            this.parentFrame.setVisible(false);
        }
        DialogAboutIA.instanceOpen = false;
        this.dialogWindow.setVisible(false);
    }
    
    /**
     * Same 100 ms poll as hide but without hiding anything, letting a caller wait until a
     * non-dismissible splash is acknowledged.
     */
    public void block() {
        try {
            while (!this.dismissible) {
                Thread.sleep(100L);
            }
        }
        catch (Exception ex) {}
    }
    
    /**
     * Returns false to every quit-approval request while registered.
     */
    public boolean quitApprovalRequested() {
        return false;
    }
    
    /**
     * Quit-approval registration happens only when the parent is visible and is a
     * QuitApprovalFrame. Showing disables the parent before calling show. Hiding calls hide, which
     * may block on dismissible, then re-enables and raises the parent unless this dialog created
     * it.
     */
    public void setVisible(final boolean visible) {
        if (this.parentFrame.isVisible() && this.parentFrame instanceof QuitApprovalFrame) {
            if (visible) {
                ((QuitApprovalFrame)this.parentFrame).addZGQuitApprovalListener(this);
            }
            else {
                ((QuitApprovalFrame)this.parentFrame).removeZGQuitApprovalListener(this);
            }
        }
        if (visible) {
            if (this.parentFrame != null) {
                this.parentFrame.setEnabled(false);
            }
            this.show();
        }
        else {
            this.hide();
            if (this.parentFrame != null && !this.ownsParentFrame) {
                this.parentFrame.setEnabled(true);
                this.parentFrame.toFront();
            }
        }
    }
    
    /**
     * An owned parent frame is disposed along with the dialog and clears instanceOpen; with a
     * borrowed parent only the dialog is disposed and instanceOpen stays as hide left it.
     */
    public void dispose() {
        if (this.ownsParentFrame) {
            this.parentFrame.dispose();
            DialogAboutIA.instanceOpen = false;
        }
        this.dialogWindow.dispose();
    }
    
    public void wantWaitCursor(final boolean wantWaitCursor) {
        if (wantWaitCursor) {
            this.dialogWindow.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        }
        else {
            this.dialogWindow.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
        this.wantWaitCursor = wantWaitCursor;
    }
    
    /**
     * Which buttons exist depends on the mode: OK, credits and preferences in the about box; open,
     * new and quit in the start window; none for a licensed splash. Null ones are skipped.
     */
    public void setButtonsEnabled(final boolean enabled) {
        if (this.okBttn != null) {
            this.okBttn.setEnabled(enabled);
        }
        if (this.creditsBttn != null) {
            this.creditsBttn.setEnabled(enabled);
        }
        if (this.prefsBttn != null) {
            this.prefsBttn.setEnabled(enabled);
        }
        if (this.openBttn != null) {
            this.openBttn.setEnabled(enabled);
        }
        if (this.newBttn != null) {
            this.newBttn.setEnabled(enabled);
        }
        if (this.quitBttn != null) {
            this.quitBttn.setEnabled(enabled);
        }
    }
    
    public Window getWindow() {
        return this.dialogWindow;
    }
    
    /**
     * Reads the shared static flag, so it reflects any instance, not only this one.
     */
    public boolean exists() {
        return DialogAboutIA.instanceOpen;
    }
    
    private void showLicenseDetails() {
        final JScrollPane scrollPane = new JScrollPane(this.copyrightArea);
        final JLabel topSpacer = new JLabel("");
        final JLabel logoSpacer = new JLabel("");
        this.copyrightArea.setMargin(new Insets(10, 10, 10, 10));
        scrollPane.setPreferredSize(new Dimension(450, 114));
        this.copyrightArea.setBackground(new Color(77, 77, 77));
        scrollPane.setBorder(BorderFactory.createEmptyBorder());
        scrollPane.getVerticalScrollBar().setPreferredSize(new Dimension(ZGUtil.getDPIScaleSize(6.0f), 0));
        this.versionLabel.setVisible(true);
        this.unlicensedLabel.setVisible(false);
        topSpacer.setPreferredSize(new Dimension(190, 29));
        logoSpacer.setPreferredSize(new Dimension(317, 44));
        this.contentPanel.add(topSpacer, 0, 0, 0, 1, 0, new Insets(12, 20, 0, 380), 10, 0.0, 0.0);
        this.contentPanel.add(logoSpacer, 0, 1, 0, 1, 0, new Insets(30, 20, 10, 0), 18, 0.0, 0.0);
        this.contentPanel.add(this.copyrightLabel, 0, 2, 1, 1, 0, new Insets(0, 20, 0, 0), 17, 0.0, 0.0);
        this.contentPanel.add(this.versionLabel, 0, 2, 1, 1, 0, new Insets(0, 20, 45, 0), 17, 0.0, 0.0);
        this.contentPanel.add(scrollPane, 0, 5, 2, 1, 2, new Insets(20, 20, 0, 20), 17, 0.0, 0.0);
    }
    
    /**
     * Static entry used by the window-close listener; it runs the same logic as pressing OK.
     */
    public static void closeOnWindowEvent(final DialogAboutIA dialogAboutIA) {
        dialogAboutIA.handleOkAction();
    }
    
    static {
        emptyConstraints = null;
    }
}
