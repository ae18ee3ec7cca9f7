/*
 * Builds a designer view that groups six task customizers: pre-install, install actions,
 * post-install, pre-uninstall, uninstall and post-uninstall. createUI builds each customizer with
 * its own task button, then buildLayout puts the buttons in a tab strip and the customizers in a
 * card panel keyed by button label. Switching tabs, by button click or through selectTaskForName,
 * cleans up every task, writes a tab number into RRunningModeChk.selectedTabInDesigner, sets up
 * the chosen customizer, shows its card and stores its label in currentLabel, which getCurrentTask
 * maps back to a customizer. createUI must run before the other methods, since they dereference
 * the customizer fields it fills.
 */
package com.zerog.ia.designer;

import com.zerog.ia.designer.customizers.RRunningModeChk;
import com.zerog.ia.designer.customizers.TActions;
import com.zerog.ia.designer.customizers.TPostActions;
import com.zerog.ia.designer.customizers.TPostUninstaller;
import com.zerog.ia.designer.customizers.TPreActions;
import com.zerog.ia.designer.customizers.TPreUninstaller;
import com.zerog.ia.designer.customizers.TUninstaller;
import com.zerog.ia.designer.gui.DesignerColorPalette;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.designer.util.DesignerUtil;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.Border;
import javax.swing.tree.TreePath;

import unnamed.BasePanel;
import unnamed.ButtonPainter;
import unnamed.ButtonSkin;
import unnamed.EditionFeatures;
import unnamed.GridBagPanel;
import unnamed.InstallTreeModel;
import unnamed.PanelCardLayout;
import unnamed.TabButtonPanel;

public class TLifeCycle extends TaskCustomizer implements ActionListener, ComponentListener{
    
    /**
     * Tab strip holding the task buttons; buildLayout places it at the top of the left column, and
     * the order of its add calls sets the tab order.
     */
    private BasePanel buttonPanel;

    /**
     * Holds one card per customizer, each registered under its task button's label.
     */
    private BasePanel cardPanel;

    /**
     * Switched with show(cardPanel, name), so the name must equal a label a card was added under.
     */
    private PanelCardLayout cardLayout;

    private TPreActions preActions;

    private TActions actions;

    private TPostActions postActions;

    private TPreUninstaller preUninstaller;

    private TUninstaller uninstaller;

    private TPostUninstaller postUninstaller;

    /**
     * Label of the card being shown. createUI sets it to the pre-install label, each tab switch
     * overwrites it, and getCurrentTask compares against it.
     */
    private String currentLabel = null;

    public TLifeCycle(ZGTaskButton taskBttn, DesignerHost host) {
        super(taskBttn, host);
    }

    public void createUI() {
        
        // The first colour paints selected buttons and every customizer's background; the second
        // paints unselected buttons and the card panel.
        Color _04c0ac_to_90a7ab = DesignerColorPalette.getDesignerColorFour();
        Color _c0c0c0_to_959595 = DesignerColorPalette.getDesignerColorOne();
    	
    	setBackground(com.zerog.ia.designer.Dashboard.backgroundColor);

        cardPanel = new BasePanel();
        cardLayout = new PanelCardLayout();
        cardPanel.setLayout(cardLayout);
        Border emptyBorder = BorderFactory.createEmptyBorder();
        cardPanel.setBorder(emptyBorder);
        cardPanel.setBackground(_c0c0c0_to_959595);

        buttonPanel = new TabButtonPanel();
        buttonPanel.setBorder(emptyBorder);

        // One skin, built from five images under getImagePath(), and one painter are shared by all
        // six buttons.
        ButtonSkin skin = new ButtonSkin(getImagePath() +
                "tabOverMid.png", getImagePath() +
                "tabDownMid.png", getImagePath() +
                "tabUpMid.png", getImagePath() +
                "tabDownMid.png", getImagePath() +
                "tabOverMid.png");

        ButtonPainter painter = new ButtonPainter();

        // Pre Installation Configuration
        ZGTaskButton preInstallButton = new ZGTaskButton(IAResourceBundle.getValue("Designer.Customizer.DesignerGUI.preinstall"), skin, painter);
        preInstallButton.setActiveBackgroundColor( _04c0ac_to_90a7ab );
        preInstallButton.setInactiveBackgroundColor( _c0c0c0_to_959595 );
        preActions = new TPreActions(preInstallButton, designerHost);
        // Each customizer's UI is created here because buildLayout later reads its task button
        // label and adds it as a card.
        preActions.createUI();
        preActions.setBackground(_04c0ac_to_90a7ab);
        // The pre-install tab starts selected, and currentLabel is set to match so that
        // getCurrentTask returns preActions before any tab is clicked.
        preActions.getTaskBttn().setState(true);
        currentLabel = preActions.getTaskBttn().getLabel();


        // Actions
        ZGTaskButton actionsButton = new ZGTaskButton(IAResourceBundle.getValue("Designer.Customizer.DesignerGUI.files"), skin, painter);
        actionsButton.setActiveBackgroundColor( _04c0ac_to_90a7ab );
        actionsButton.setInactiveBackgroundColor( _c0c0c0_to_959595 );
        actions = new TActions(actionsButton, designerHost);
        actions.createUI();
        actions.setBackground(_04c0ac_to_90a7ab);
        actionsButton.addActionListener(this);

        // Post Install Configuration
        ZGTaskButton postInstallButton = new ZGTaskButton(IAResourceBundle.getValue("Designer.Customizer.DesignerGUI.postInstall"), skin, painter);
        postInstallButton.setActiveBackgroundColor( _04c0ac_to_90a7ab );
        postInstallButton.setInactiveBackgroundColor( _c0c0c0_to_959595 );
        postActions = new TPostActions(postInstallButton, designerHost);
        postActions.createUI();
        postActions.setBackground(_04c0ac_to_90a7ab);

        // Pre-Uninstall Configuration
        ZGTaskButton preUninstallerButton = new ZGTaskButton(IAResourceBundle.getValue("Designer.Customizer.DesignerGUI.preuninstall"), skin, painter);
        preUninstallerButton.setActiveBackgroundColor( _04c0ac_to_90a7ab);
        preUninstallerButton.setInactiveBackgroundColor( _c0c0c0_to_959595 );
        preUninstaller = new TPreUninstaller(preUninstallerButton, designerHost);
        preUninstaller.createUI();
        preUninstaller.setBackground(_04c0ac_to_90a7ab);

        // Uninstall Configuration

        ZGTaskButton uninstallButton = new ZGTaskButton(IAResourceBundle.getValue("Designer.Customizer.DesignerGUI.uninstall"), skin, painter);
        uninstallButton.setActiveBackgroundColor( _04c0ac_to_90a7ab);
        uninstallButton.setInactiveBackgroundColor( _c0c0c0_to_959595 );
        uninstaller = new TUninstaller(uninstallButton, designerHost);
        uninstaller.createUI();
        uninstallButton.addActionListener(this);
        uninstaller.setBackground(_04c0ac_to_90a7ab);

        // Post Uninstall Configuration
        ZGTaskButton postUninstallerButton = new ZGTaskButton(IAResourceBundle.getValue("Designer.Customizer.DesignerGUI.postuninstall"), skin, painter);
        postUninstallerButton.setActiveBackgroundColor( _04c0ac_to_90a7ab);
        postUninstallerButton.setInactiveBackgroundColor( _c0c0c0_to_959595 );
        postUninstaller = new TPostUninstaller(postUninstallerButton, designerHost);
        postUninstaller.createUI();
        postUninstaller.setBackground(_04c0ac_to_90a7ab);

        // Runs only after all six customizers exist, because buildLayout reads the task button of
        // each one.
        buildLayout();
    }

    public void buildLayout() {
        // One listener shared by all task buttons switches the visible card.

        ActionListener taskButtonListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Every task is cleaned up first, including those not being shown, so only the
                // newly chosen one is set up afterwards.
                cleanUpTasks();

                // The source is matched by identity against each customizer's button. The tab
                // numbers written below are 1 pre-install, 2 install, 3 post-install, 4
                // pre-uninstall, 5 uninstall and 6 post-uninstall, the same numbers
                // selectTaskForName uses.
                Object source = e.getSource();
                if (source == getPreActions(TLifeCycle.this).getTaskBttn()) {
                	RRunningModeChk.selectedTabInDesigner=1;
                    getPreActions(TLifeCycle.this).setup();
                }
                else if (source == getActions(TLifeCycle.this).getTaskBttn()) {
                	RRunningModeChk.selectedTabInDesigner=2;
                    getActions(TLifeCycle.this).setup();
                }
                else if (source == getPreUninstaller(TLifeCycle.this).getTaskBttn()) {
                	RRunningModeChk.selectedTabInDesigner=4;
                    getPreUninstaller(TLifeCycle.this).setup();
                }
                else if (source == getUninstaller(TLifeCycle.this).getTaskBttn()) {
                	RRunningModeChk.selectedTabInDesigner=5;
                    getUninstaller(TLifeCycle.this).setup();
                }
                else if (source == getPostActions(TLifeCycle.this).getTaskBttn()) {
                	RRunningModeChk.selectedTabInDesigner=3;
                    getPostActions(TLifeCycle.this).setup();
                }
                else if (source == getPostUninstaller(TLifeCycle.this).getTaskBttn()) {
                    RRunningModeChk.selectedTabInDesigner=6;
                    getPostUninstaller(TLifeCycle.this).setup();
                }
                // The card is picked by the event's action command, so it must equal the label
                // that card was registered under in the cardPanel.add calls below.
                getCardLayout(TLifeCycle.this).show(getCardPanel(TLifeCycle.this), e.getActionCommand());
                designerHost.disableEditMenu();
                // Stores the same name that was just shown, so getCurrentTask can resolve it to a
                // customizer.
                setCurrentLabel(TLifeCycle.this, e.getActionCommand());
            }
        };

        // Pre Install Panel
        cardPanel.add(preActions.getTaskBttn().getLabel(), preActions);
        preActions.getTaskBttn().addActionListener(taskButtonListener);
        buttonPanel.add(preActions.getTaskBttn());

        // Actions
        cardPanel.add(actions.getTaskBttn().getLabel(), actions);
        actions.getTaskBttn().addActionListener(taskButtonListener);
        buttonPanel.add(actions.getTaskBttn());

        // Post Install Panel
        cardPanel.add(postActions.getTaskBttn().getLabel(), postActions);
        postActions.getTaskBttn().addActionListener(taskButtonListener);
        buttonPanel.add(postActions.getTaskBttn());

        // Pre Uninstall Panel
        cardPanel.add(preUninstaller.getTaskBttn().getLabel(), preUninstaller);
        preUninstaller.getTaskBttn().addActionListener(taskButtonListener);
        buttonPanel.add(preUninstaller.getTaskBttn());

        // Uninstall Panel
        if(EditionFeatures.isEnabled(20)){
            cardPanel.add(uninstaller.getTaskBttn().getLabel(), uninstaller);
        	uninstaller.getTaskBttn().addActionListener(taskButtonListener);
        	buttonPanel.add(uninstaller.getTaskBttn());
        }
        
        // Post Uninstall Panel
        cardPanel.add(postUninstaller.getTaskBttn().getLabel(), postUninstaller);
        postUninstaller.getTaskBttn().addActionListener(taskButtonListener);
        buttonPanel.add(postUninstaller.getTaskBttn());

        GridBagPanel customizerPanel = new GridBagPanel();
        customizerPanel.setBorder(BorderFactory.createEmptyBorder());
        customizerPanel.setLayout(new GridBagLayout());

        JLabel spacerLabel = new JLabel("");
        // The top inset is 2 pixels, or 0 in the black theme, and the same value is reused for the
        // insets of both outer cells added below.
        int top = 2;
        
        if (DesignerColorPalette.DESIGNER_THEME_BLACK) {
        	top = 0;
        	customizerPanel.add(buttonPanel, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(top, 2, 0, 2), 
    				GridBagConstraints.NORTH, 0, 0);
    		// The spacer shares row 1 with the optional logo and takes the row's vertical weight,
    		// which keeps the tab strip pinned to the north edge.
    		customizerPanel.add(spacerLabel, 0, 1, 1, 1, GridBagConstraints.VERTICAL, new Insets(2, 2, 0, 2), GridBagConstraints.CENTER, 0, 1);
    		
    		if (DesignerUtil.getDesignerThemeBlackLogo() != null) {
    			// The logo goes into the same cell as the spacer, anchored SOUTH and left at its
    			// natural size, so it sits at the bottom of the button column.
    			customizerPanel.add(DesignerUtil.getDesignerThemeBlackLogo(), 0, 1, 1, 1, GridBagConstraints.NONE, new Insets(2, 0, 10, 2), 
        				GridBagConstraints.SOUTH, 0, 0);
    		}
        } else {
        	customizerPanel.add(buttonPanel, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 0, 2), 
    				GridBagConstraints.NORTH, 0, 0);
    		// Outside the black theme there is no logo, and the spacer fills the space below the
    		// tab strip.
    		customizerPanel.add(spacerLabel, 0, 1, 1, 1, GridBagConstraints.VERTICAL, new Insets(2, 2, 0, 2), GridBagConstraints.SOUTH, 0, 1);
        }
        customizerPanel.setBackground(DesignerColorPalette.getDesignerColorOne());

        // Continue the layout.
        
        add(customizerPanel, 0, 0, 1, 1, GridBagConstraints.VERTICAL, new Insets(top, 0, 8, 0),
                GridBagConstraints.NORTH, 0, 1);
        // The button column sits in column 0 and fills only vertically. The card panel takes
        // column 1 across two rows, with fill BOTH and trailing weights 1, 1, so it receives the
        // remaining width and height.
        add(cardPanel, 1, 0, 1, 2, GridBagConstraints.BOTH, new Insets(top, 0, 8, 8),
                GridBagConstraints.CENTER, 1, 1);
        setBackground(DesignerColorPalette.getDesignerColorOne());
        revalidate();
        repaint();
    }

    /**
     * Only refreshes this container's layout and painting; the child tasks are set up through
     * setupAllTasks or setupAllTasksFully.
     */
    public void setup() {
        this.revalidate();
        this.repaint();
    }

    /**
     * Calls cleanUp on all six customizers in tab order, whichever one is shown.
     */
    public void cleanUpTasks() {
        preActions.cleanUp();
        actions.cleanUp();
        postActions.cleanUp();
        preUninstaller.cleanUp();
        uninstaller.cleanUp();
        postUninstaller.cleanUp();
    }

    /**
     * Compares currentLabel with each button label in tab order and returns the first match, so
     * two equal labels would resolve to the earlier task. It returns null when nothing matches and
     * requires createUI to have run, because currentLabel.equals is called directly.
     */
    public com.zerog.ia.designer.TaskCustomizer getCurrentTask() {
        if (currentLabel.equals(preActions.getTaskBttn().getLabel())) {
            return preActions;
        }
        else if (currentLabel.equals(actions.getTaskBttn().getLabel())) {
            return actions;
        }
        else if (currentLabel.equals(postActions.getTaskBttn().getLabel())) {
            return postActions;
        }
        else if (currentLabel.equals(preUninstaller.getTaskBttn().getLabel())) {
            return preUninstaller;
        }
        else if (currentLabel.equals(uninstaller.getTaskBttn().getLabel())) {
            return uninstaller;
        }
        else if (currentLabel.equals(postUninstaller.getTaskBttn().getLabel())) {
            return postUninstaller;
        }
        return null;
    }

    /**
     * The same installer object is handed to all six customizers.
     */
    public void setInstaller(com.zerog.ia.installer.Installer i) {
        preActions.setObject(i);
        actions.setObject(i);
        postActions.setObject(i);
        preUninstaller.setObject(i);
        uninstaller.setObject(i);
        postUninstaller.setObject(i);
    }

    /**
     * Install actions are set up first, then the other five tasks in tab order.
     */
    public void setupAllTasksFully() {
        actions.setupTaskFully();
        preActions.setupTaskFully();
        postActions.setupTaskFully();
        preUninstaller.setupTaskFully();
        uninstaller.setupTaskFully();
        postUninstaller.setupTaskFully();
    }

    /**
     * Fully sets up only the install actions task.
     */
    public void setupActionsFully(){
		actions.setupTaskFully();
	}
    
	/**
	 * Same order as setupAllTasksFully, using the lighter setup call.
	 */
	public void setupAllTasks() {
        actions.setup();
        preActions.setup();
        postActions.setup();
        preUninstaller.setup();
        uninstaller.setup();
        postUninstaller.setup();
    }

	/**
	 * Rebuilds the action tabs as Properties and Rules, or as Properties, Rules and tags when
	 * EditionFeatures.isEnabled(20) holds. The titles and components are paired by array index, so
	 * both arrays must keep the same order and length.
	 */
	public void refreshActionsTabs() {
    	String[] tabTitles = {IAResourceBundle.getValue("Designer.Customizer.properties"), IAResourceBundle.getValue("Designer.Customizer.rules")};
    	Component[] tabComponents =  {actions.propertiesPanel, actions.rulesPanel};
    	if(EditionFeatures.isEnabled(20)){
    		tabTitles = new String[]{IAResourceBundle.getValue("Designer.Customizer.properties"),
                    IAResourceBundle.getValue("Designer.Customizer.rules"),
                    IAResourceBundle.getValue("Designer.Customizer.BuildConfiguration.BuildView.TagTab.title")
            };
    		tabComponents = new Component[]{actions.propertiesPanel, actions.rulesPanel, actions.tagsPanel};
    	}
    	
        
        // After the tabs are replaced, validate, updateUI and repaint are called so the new tab
        // set is laid out and drawn at once.
        actions.tabP.refreshTabs(tabTitles, tabComponents,
                DesignerColorPalette.getDesignerColorThree(), DesignerColorPalette.getDesignerColorTwo());
        actions.tabP.validate();
        actions.tabP.updateUI();
        actions.tabP.repaint();
    }
	
	/**
	 * Same as refreshActionsTabs but with the rollback container appended as the last tab, giving
	 * three tabs, or four with the tags tab.
	 */
	public void refreshActionsTabsWithRollback() {
		String[] tabTitles = {
				IAResourceBundle.getValue("Designer.Customizer.properties"),
				IAResourceBundle.getValue("Designer.Customizer.rules"),
				IAResourceBundle.getValue("Designer.Customizer.rollback") };
		Component[] tabComponents = { actions.propertiesPanel,
				actions.rulesPanel, actions.rollbackContainer  };
		if( EditionFeatures.isEnabled(20)){
			tabTitles = new String[]{
    				IAResourceBundle.getValue("Designer.Customizer.properties"),
    				IAResourceBundle.getValue("Designer.Customizer.rules"),
    				IAResourceBundle.getValue("Designer.Customizer.BuildConfiguration.BuildView.TagTab.title"),
    				IAResourceBundle.getValue("Designer.Customizer.rollback")
    		};
    		tabComponents = new Component[]{actions.propertiesPanel, actions.rulesPanel,actions.tagsPanel,  actions.rollbackContainer };
    	}
		actions.tabP.refreshTabs(tabTitles, tabComponents,
				DesignerColorPalette.getDesignerColorThree(),
				DesignerColorPalette.getDesignerColorTwo());
		actions.tabP.validate();
		actions.tabP.updateUI();
	    actions.tabP.repaint();
	}
    
    
	/**
	 * Delegates to the install actions customizer.
	 */
	public RollbackContainer getRollbackContainer(){
		return actions.getRollbackContainer();
	}
    /**
     * Unlike setInstaller, this hands the installer only to the pre-install, install actions and
     * pre-uninstall customizers.
     */
    public void setInstallerForInstallTasks( com.zerog.ia.installer.Installer i){
    	preActions.setObject(i);
        actions.setObject(i);
        preUninstaller.setObject(i);
    }
    /**
     * Fully sets up only the pre-install and pre-uninstall tasks.
     */
    public void setupPreTasksFully(){
    	preActions.setupTaskFully();
        preUninstaller.setupTaskFully();
    }
    
    /**
     * The background colour is read before the superclass paints, and the derived colours below
     * depend on the platform flags and the adaptive colour scheme setting.
     */
    public void paintComponent(Graphics g) {
	    Color backgroundColor = getBackground();
	    
	    super.paintComponent(g);
	    
	    if ((ZGUtil.MACOSX || ZGUtil.MACOS) && DesignerColorPalette.isSystemAdaptiveColorScheme()) {
	    	Color designerColorThree = backgroundColor.darker().darker();
	    	
	    	if (ZGUtil.MACOSX) {
	    		designerColorThree = backgroundColor;
	    	} else {
	    		designerColorThree = backgroundColor.brighter();
	    	}
	    } else {
	    	Color designerColorTwo = backgroundColor.darker();
	    	Color designerColorThree = backgroundColor.brighter();
	    }
	}
    
	public void componentResized(ComponentEvent e) {
		
	}

	public void componentMoved(ComponentEvent e) {
		
	}

	public void componentShown(ComponentEvent e) {
		
	}

	public void componentHidden(ComponentEvent e) {
		
	}

	public void actionPerformed(ActionEvent e) {
		
	}
	
	/**
	 * Selects a tab by its name, matched case-insensitively against six fixed strings, and reveals
	 * selectedFile in that task's tree. For example, "post install" sets tab number 3, sets up
	 * postActions, marks its button selected, expands the ancestors of selectedFile, selects that
	 * node and shows the card named by postActions' button label.
	 */
	public void selectTaskForName(String name,Object selectedFile){
		cleanUpTasks();
        // Default used when the name matches none of the strings: the pre-install card is then
        // shown without setting up a task, changing a button state or selecting a node.
        ZGTaskButton bttn = preActions.getTaskBttn();
        if(name.equalsIgnoreCase("Pre Install")){
        	bttn = preActions.getTaskBttn();
        	RRunningModeChk.selectedTabInDesigner=1;
            preActions.setup();
            bttn.setState(true);
            // Ancestors are expanded before selectNode so the selected node is inside an expanded
            // branch.
            expandTreePaths(preActions,selectedFile);
            preActions.getTree().selectNode(selectedFile);
        }
        else if(name.equalsIgnoreCase("Pre Uninstall")){
        	bttn = preUninstaller.getTaskBttn();
        	RRunningModeChk.selectedTabInDesigner=4;
        	preUninstaller.setup();
        	bttn.setState(true);
        	expandTreePaths(preUninstaller,selectedFile);
        	preUninstaller.getTree().selectNode(selectedFile);
        }
        else if(name.equalsIgnoreCase("Post Install")){
    	
    		bttn = postActions.getTaskBttn();
    		RRunningModeChk.selectedTabInDesigner=3;
        	postActions.setup();
        	bttn.setState(true);
        	expandTreePaths(postActions,selectedFile);
        	postActions.getTree().selectNode(selectedFile);
        }
        else if(name.equalsIgnoreCase("Post Uninstall")){
    		bttn = postUninstaller.getTaskBttn();
    		RRunningModeChk.selectedTabInDesigner=6;
        	postUninstaller.setup();
        	bttn.setState(true);
        	expandTreePaths(postUninstaller,selectedFile);
        	postUninstaller.getTree().selectNode(selectedFile);
        }else if(name.equalsIgnoreCase("Uninstall")){
    		bttn = uninstaller.getTaskBttn();
    		RRunningModeChk.selectedTabInDesigner=5;
        	uninstaller.setup();
        	bttn.setState(true);
        	expandTreePaths(uninstaller,selectedFile);
        	uninstaller.getTree().selectNode(selectedFile);
        }else if(name.equalsIgnoreCase("Install")){
    		bttn = actions.getTaskBttn();
    		RRunningModeChk.selectedTabInDesigner=2;
        	actions.setup();
        	bttn.setState(true);
        	expandTreePaths(actions,selectedFile);
        	actions.getTree().selectNode(selectedFile);
        }
        // Whichever button was chosen provides the card name and the new currentLabel, in step
        // with the click listener in buildLayout.
        String label = bttn.getLabel();
        cardLayout.show(cardPanel, label);
        designerHost.disableEditMenu();
        currentLabel = label;
        this.repaint();
        this.revalidate();
	}
	
	/**
	 * Looks up the node's TreePath in the task tree's InstallTreeModel and expands every ancestor
	 * path, nearest first.
	 */
	public void expandTreePaths(InstallTreeCustomizer customizer,Object node){
		
		java.util.ArrayList path=new java.util.ArrayList();
		TreePath nodePath=((InstallTreeModel)customizer.getTree().getModel()).getPathForNode(node);
		// The walk starts at the parent, so only the node's ancestors are expanded and never the
		// node itself. For a path root/A/B/node it collects root/A/B, then root/A, then root.
		TreePath tmpPath=nodePath.getParentPath();
		// Collect every ancestor path of the node, nearest first.
		while(tmpPath!=null){
			path.add(tmpPath);
			tmpPath=tmpPath.getParentPath();
		}
		for(int i=0;i<path.size();i++){
			customizer.getTree().expandPath((TreePath)path.get(i));
		}
	}
	
	/**
	 * Static accessors like this one let the anonymous listener in buildLayout reach this
	 * instance's fields through TLifeCycle.this.
	 */
	public static TPreActions getPreActions(
			TLifeCycle tLifeCycle) {
		return tLifeCycle.preActions;
	}

	public static TActions getActions(TLifeCycle tLifeCycle) {
		return tLifeCycle.actions;
	}

	public static TPreUninstaller getPreUninstaller(
			TLifeCycle tLifeCycle) {
		return tLifeCycle.preUninstaller;
	}

	public static TUninstaller getUninstaller(
			TLifeCycle tLifeCycle) {
		return tLifeCycle.uninstaller;
	}

	public static TPostActions getPostActions(
			TLifeCycle tLifeCycle) {
		return tLifeCycle.postActions;
	}

	public static TPostUninstaller getPostUninstaller(
			TLifeCycle tLifeCycle) {
		return tLifeCycle.postUninstaller;
	}

	public static BasePanel getCardPanel(
			TLifeCycle tLifeCycle) {
		return tLifeCycle.cardPanel;
	}

	public static PanelCardLayout getCardLayout(
			TLifeCycle tLifeCycle) {
		return tLifeCycle.cardLayout;
	}

	/**
	 * Overwrites the instance's currentLabel and returns the value it stored.
	 */
	public static String setCurrentLabel(
			TLifeCycle tLifeCycle, String currentLabel) {
		tLifeCycle.currentLabel = currentLabel;
		return currentLabel;
	}
	
}
