/*
 * Builds the template picker panel of the designer. The constructor puts a DefaultProjectTemplate
 * first in the list, adds the templates found by TemplateFinder, and sorts them. It then calls
 * createOuterPanel to turn each template into a TemplateTab image button, record which button
 * belongs to which template, and lay the buttons out in a grid. Clicking a tab swaps the on and
 * off icons and moves selectedTemplateButton, and getSelectedTemplate maps that button back to its
 * template. The "other template" button lets the user add a merge-module template from disk, then
 * rebuilds the grid. Mouse and list-selection events that reach this panel are passed on to its
 * own registered listeners, with this panel as the source.
 */
package com.zerog.ia.designer.gui;

import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import unnamed.FileChooserHelper;
import unnamed.TemplateFinder;
import unnamed.MergeModuleTemplate;
import unnamed.DefaultProjectTemplate;
import unnamed.ProjectTemplate;
import unnamed.FeatureAccess;
import unnamed.ImageResources;
import unnamed.StyledButton;
import unnamed.DesignerComponentPanel;
import unnamed.GridBagPanel;
import unnamed.DebugLog;
import unnamed.ImageButton;
import unnamed.MessageDialog;

public class ChooseTemplateComponent extends DesignerComponentPanel implements ListSelectionListener, MouseListener, ActionListener {
	/**
	 * Holds ProjectTemplate entries in display order. Only the constructor sorts it, so templates
	 * added later by promptForOtherTemplate are appended after the sorted ones.
	 */
	private Vector templates;
	private List listSelectionListeners;
	private List mouseListeners;
	private StyledButton otherTemplateButton;
	private ImageButton selectedTemplateButton;
	/**
	 * Maps each tab's button to its template. createOuterPanel replaces it on every rebuild, so
	 * buttons from an earlier build no longer resolve to a template.
	 */
	private HashMap buttonTemplateMap;
	public GridBagPanel templatePanel;
	public JScrollPane scrollPane;
	/**
	 * Gives the default template's tab this name, which getImageForProjectTemplate maps to the
	 * basic icons.
	 */
	private String defaultTemplateName = "Basic_Project_Template";
	// The default template always sorts first, the rest by display name
	private static final Comparator templateComparator = new Comparator() {
		public int compare(final Object o, final Object o2) {
			if (o instanceof ProjectTemplate && o2 instanceof ProjectTemplate) {
				final ProjectTemplate templateEntry = (ProjectTemplate)o;
				final ProjectTemplate templateEntry2 = (ProjectTemplate)o2;
				if (templateEntry instanceof DefaultProjectTemplate) {
					return -1;
				}
				if (templateEntry2 instanceof DefaultProjectTemplate) {
					return 1;
				}
				return templateEntry.getDisplayName().compareTo(templateEntry2.getDisplayName());
			}
			return 0;
		}
	};
	
	public ChooseTemplateComponent() {
		this.templatePanel = new GridBagPanel();
		this.scrollPane = new JScrollPane(this.templatePanel);
		this.templates = new Vector();
		this.templates.add(new DefaultProjectTemplate());
		this.listSelectionListeners = new LinkedList();
		this.mouseListeners = new LinkedList();
		// Registers through the superclass because addMouseListener is overridden below. Without
		// this call, real mouse events would never reach mouseClicked and the other handlers, and
		// nothing would be forwarded.
		super.addMouseListener(this);
		this.templates.addAll(new TemplateFinder().findTemplates());
		// Templates must be filled and sorted before initComponents, because initComponents calls
		// createOuterPanel, which builds one tab per entry in this order.
		Collections.sort(this.templates, ChooseTemplateComponent.templateComparator);
		this.initComponents();
		DebugLog.log("finished getting templates");
	}
	
	private void initComponents() {
		this.createOuterPanel();
		this.templatePanel.setBackground(Color.decode("#1F1F1F"));
		this.otherTemplateButton = new StyledButton(IAResourceBundle.getValue("Designer.Wizard.WNewOpenProj.otherTemplate"));
		this.otherTemplateButton.setBorder(BorderFactory.createEmptyBorder(5, 20, 5, 20));
		this.scrollPane.getVerticalScrollBar().setPreferredSize(new Dimension(ZGUtil.getDPIScaleSize(10.0f), 0));
		// The scroll pane spans every column of row 0 and takes all vertical weight. The
		// other-template button sits below it at the right edge.
		this.add(this.scrollPane, 0, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH, new Insets(5, 0, 5, 0), GridBagConstraints.NORTHWEST, 0.0, 1.0);
		this.add(this.otherTemplateButton, 1, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(5, 5, 5, 25), GridBagConstraints.NORTHEAST, 0.0, 0.0);
		this.otherTemplateButton.addActionListener(this);
		this.otherTemplateButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(final MouseEvent mouseEvent) {
				ChooseTemplateComponent.this.otherTemplateButton.setBorder(BorderFactory.createEmptyBorder(5, 20, 5, 20));
			}
			
			@Override
			public void mouseExited(final MouseEvent mouseEvent) {
				ChooseTemplateComponent.this.otherTemplateButton.setBorder(BorderFactory.createEmptyBorder(5, 20, 5, 20));
			}
		});
		// Without the feature, both the grid and the button are hidden, but the templates are
		// still found and their tabs still built.
		if (!FeatureAccess.isAvailable(FeatureAccess.PROJECT_TEMPLATES)) {
			this.scrollPane.setVisible(false);
			this.otherTemplateButton.setVisible(false);
		}
		this.templatePanel.setOpaque(true);
		this.templatePanel.setBorder(null);
		this.scrollPane.setBorder(BorderFactory.createEmptyBorder());
	}
	
	public JButton getButtonComponent() {
		return this.otherTemplateButton;
	}
	
	public void addListSelectionListener(final ListSelectionListener listener) {
		synchronized (this.listSelectionListeners) {
			this.listSelectionListeners.add(listener);
		}
	}
	
	/**
	 * Overrides Component.addMouseListener, so callers are not registered with AWT. They are kept
	 * in mouseListeners and get copies of events that dispatchMouseEvent re-issues with this panel
	 * as the source.
	 */
	public void addMouseListener(final MouseListener listener) {
		synchronized (this.mouseListeners) {
			this.mouseListeners.add(listener);
		}
	}
	
	public void setSelectedTemplateButton(final ImageButton selectedTemplateButton) {
		this.selectedTemplateButton = selectedTemplateButton;
	}
	
	public ImageButton getSelectedTemplateButton() {
		return this.selectedTemplateButton;
	}
	
	/**
	 * Returns null if the selected button is not in the current map. Each createOuterPanel call
	 * resets the selection to the default template's tab.
	 */
	public ProjectTemplate getSelectedTemplate() {
		return (ProjectTemplate)this.buttonTemplateMap.get(this.getSelectedTemplateButton());
	}
	
	/**
	 * Creates a fresh event for each listener, keeping the first index, last index and adjusting
	 * flag but making this panel the source. Holding the lock makes a concurrent
	 * addListSelectionListener wait until dispatch finishes.
	 */
	public void valueChanged(final ListSelectionEvent listSelectionEvent) {
		synchronized (this.listSelectionListeners) {
			for (final ListSelectionListener listener : (List<ListSelectionListener>)this.listSelectionListeners) {
				listener.valueChanged(new ListSelectionEvent(this, listSelectionEvent.getFirstIndex(), listSelectionEvent.getLastIndex(), listSelectionEvent.getValueIsAdjusting()));
			}
		}
	}
	
	// n selects the callback: 0 clicked, 1 pressed, 2 released, 3 entered, 4 exited
	private void dispatchMouseEvent(final MouseEvent mouseEvent, final int n) {
		synchronized (this.mouseListeners) {
			for (final MouseListener mouseListener : (List<MouseListener>)this.mouseListeners) {
				// Copies the id, time, modifiers, coordinates, click count and popup flag
				// unchanged; only the source becomes this panel.
				final MouseEvent mouseEvent2 = new MouseEvent(this, mouseEvent.getID(), mouseEvent.getWhen(), mouseEvent.getModifiers(), mouseEvent.getX(), mouseEvent.getY(), mouseEvent.getClickCount(), mouseEvent.isPopupTrigger());
				switch (n) {
					case 0: {
						mouseListener.mouseClicked(mouseEvent2);
						break;
					}
					case 1: {
						mouseListener.mousePressed(mouseEvent2);
						break;
					}
					case 2: {
						mouseListener.mouseReleased(mouseEvent2);
						break;
					}
					case 3: {
						mouseListener.mouseEntered(mouseEvent2);
						break;
					}
					case 4: {
						mouseListener.mouseExited(mouseEvent2);
						break;
					}
				}
			}
		}
	}
	
	public void mouseClicked(final MouseEvent mouseEvent) {
		this.dispatchMouseEvent(mouseEvent, 0);
	}
	
	public void mousePressed(final MouseEvent mouseEvent) {
		this.dispatchMouseEvent(mouseEvent, 1);
	}
	
	public void mouseReleased(final MouseEvent mouseEvent) {
		this.dispatchMouseEvent(mouseEvent, 2);
	}
	
	public void mouseEntered(final MouseEvent mouseEvent) {
		this.dispatchMouseEvent(mouseEvent, 3);
	}
	
	public void mouseExited(final MouseEvent mouseEvent) {
		this.dispatchMouseEvent(mouseEvent, 4);
	}
	
	/**
	 * Shows the chooser again and again until the user cancels or picks an existing, valid,
	 * writable merge module. A missing or invalid file silently reopens the chooser, printing only
	 * to standard error. A read-only module shows a message dialog first.
	 */
	private void promptForOtherTemplate() {
		boolean prompting = true;
		System.out.println("prompting for other template");
		while (prompting) {
			final JFileChooser fileChooser = new JFileChooser();
			fileChooser.setDialogTitle(IAResourceBundle.getValue("Designer.Gui.DialogCreateNewProject.chooseTemplate"));
			FileChooserHelper.addFileFilter(IAResourceBundle.getValue("Designer.Gui.JZGFileChooser.iaMergeModules"), true, fileChooser, ".iam.zip");
			// Activates the second choosable filter. With the chooser's default accept-all filter
			// first, this is the ".iam.zip" filter added just above.
			fileChooser.setFileFilter(fileChooser.getChoosableFileFilters()[1]);
			if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
				if (fileChooser.getSelectedFile() != null && fileChooser.getSelectedFile().exists() && fileChooser.getSelectedFile().getName() != null) {
					// Rebuilds the path from parent directory and file name, so the template is
					// opened by a full path.
					final MergeModuleTemplate template = new MergeModuleTemplate(fileChooser.getSelectedFile().getParent() + File.separator + fileChooser.getSelectedFile().getName());
					if (!template.isValid()) {
						System.err.println("user selected invalid template");
						continue;
					}
					if (template.isReadOnly()) {
						System.err.println("selected merge module is read-only");
						new MessageDialog(IAResourceBundle.getValue("Designer.Gui.ChooseTemplateComponenet.readOnlyModule"), IAResourceBundle.getValue("Designer.Gui.ChooseTemplateComponenet.pleaseSelectReadable")).show();
						continue;
					}
					// After loading, the template is appended unsorted, and createOuterPanel
					// rebuilds every tab, which also moves the selection back to the default tab.
					template.load();
					this.templates.add(template);
					this.createOuterPanel();
					prompting = false;
				}
				continue;
			}
			prompting = false;
		}
	}
	
	public void actionPerformed(final ActionEvent actionEvent) {
		if (actionEvent.getSource() == this.otherTemplateButton) {
			this.promptForOtherTemplate();
		}
	}
	
	/**
	 * Five known template names get their own on and off icons; any other name falls through to
	 * the custom icons. For example, "Console_Project_Template" with selected false gives
	 * console_off.png. A merge module file "Foo.iam.zip" reaches here as "Foo" and gets
	 * custom_off.png with "Foo" drawn on it.
	 */
	public ImageIcon getImageForProjectTemplate(final String templateName, final boolean selected) {
		String imageName = "";
		if (selected) {
			if (templateName.equals("Basic_Project_Template")) {
				imageName = "basic_on.png";
			}
			else if (templateName.equals("Console_Project_Template")) {
				imageName = "console_on.png";
			}
			else if (templateName.equals("Sample_Dependency_Template")) {
				imageName = "sampledependency_on.png";
			}
			else if (templateName.equals("Typical_Project_Template")) {
				imageName = "typical_on.png";
			}
			else if (templateName.equals("Quick_Install_Template")) {
				imageName = "quickinstall_on.png";
			}
			else {
				imageName = "custom_on.png";
			}
		}
		else if (templateName.equals("Basic_Project_Template")) {
			imageName = "basic_off.png";
		}
		else if (templateName.equals("Console_Project_Template")) {
			imageName = "console_off.png";
		}
		else if (templateName.equals("Sample_Dependency_Template")) {
			imageName = "sampledependency_off.png";
		}
		else if (templateName.equals("Typical_Project_Template")) {
			imageName = "typical_off.png";
		}
		else if (templateName.equals("Quick_Install_Template")) {
			imageName = "quickinstall_off.png";
		}
		else {
			imageName = "custom_off.png";
		}
		ImageIcon imageIcon;
		// Only the custom icons are generic, so only they get the template name painted on them to
		// tell tabs apart.
		if (imageName.equals("custom_off.png") || imageName.equals("custom_on.png")) {
			imageIcon = new ImageIcon(this.createLabeledIcon(new ImageIcon(ImageResources.getImage("com/zerog/ia/designer/images/templateIcons/" + imageName)), templateName));
		}
		else {
			imageIcon = new ImageIcon(ImageResources.getImage("com/zerog/ia/designer/images/templateIcons/" + imageName));
		}
		return imageIcon;
	}
	
	/**
	 * Paints the icon into one ARGB buffer, then draws that buffer into a second image that uses
	 * the shared rendering hints, then draws the label in white 13-point text with its baseline
	 * fixed at y=80, whatever the icon's height.
	 */
	private BufferedImage createLabeledIcon(final ImageIcon imageIcon, final String label) {
		final int iconWidth = imageIcon.getIconWidth();
		final int iconHeight = imageIcon.getIconHeight();
		final BufferedImage bufferedImage = new BufferedImage(iconWidth, iconHeight, BufferedImage.TYPE_INT_ARGB);
		final Graphics2D graphics2D = bufferedImage.createGraphics();
		final BufferedImage labeledImage = new BufferedImage(iconWidth, iconHeight, BufferedImage.TYPE_INT_ARGB);
		final Graphics2D labeledGraphics = labeledImage.createGraphics();
		labeledGraphics.setRenderingHints(ZGUtil.getRenderingHints());
		imageIcon.paintIcon(null, graphics2D, 0, 0);
		graphics2D.dispose();
		labeledGraphics.drawImage(bufferedImage, 0, 0, iconWidth, iconHeight, this);
		labeledGraphics.setPaint(Color.WHITE);
		labeledGraphics.setFont(new Font("Calibri", Font.PLAIN, 13));
		final FontMetrics fontMetrics = labeledGraphics.getFontMetrics();
		int width = 0;
		// Centers the text horizontally: W - (W - s)/2 - s equals about (W - s)/2. For example,
		// W=100 and s=40 give 100 - 30 - 40 = 30. A label wider than the image starts at x=0 and
		// is clipped on the right.
		if (fontMetrics.stringWidth(label) <= labeledImage.getWidth()) {
			width = labeledImage.getWidth() - (labeledImage.getWidth() - fontMetrics.stringWidth(label)) / 2 - fontMetrics.stringWidth(label);
		}
		labeledGraphics.drawString(label, width, 80);
		labeledGraphics.dispose();
		return labeledImage;
	}
	
	/**
	 * Builds a fresh button-to-template map and one tab per template. The default template's tab
	 * becomes the selected button and shows its "on" icon. Every other tab is named after its
	 * template file.
	 */
	public void createOuterPanel() {
		final Iterator<ProjectTemplate> iterator = this.templates.iterator();
		this.buttonTemplateMap = new HashMap();
		final ArrayList tabs = new ArrayList();
		while (iterator.hasNext()) {
			final ProjectTemplate template = iterator.next();
			TemplateTab templateTab;
			if (template instanceof DefaultProjectTemplate) {
				templateTab = new TemplateTab(this.defaultTemplateName);
				this.setSelectedTemplateButton(templateTab.button);
				templateTab.button.setIcon(this.getImageForProjectTemplate(templateTab.button.getName(), true));
				this.styleTemplateButton(templateTab.button);
			}
			else {
				templateTab = new TemplateTab(template.getFile().getName());
			}
			this.buttonTemplateMap.put(templateTab.button, template);
			tabs.add(templateTab);
		}
		// Clears the old tabs so a rebuild does not leave duplicates. Rows are filled left to
		// right, so seven templates give rows of 3, 3 and 1.
		this.templatePanel.removeAll();
		final Iterator<GridBagPanel> tabIterator = tabs.iterator();
		int row = 0;
		// Lay the template tabs out three per row
		while (tabIterator.hasNext()) {
			for (int i = 0; i < 3; ++i) {
				if (tabIterator.hasNext()) {
					this.templatePanel.add(tabIterator.next(), i, row, 1, 1, GridBagConstraints.NONE, new Insets(0, 5, 10, 5), GridBagConstraints.WEST, 0.0, 0.0);
				}
			}
			++row;
		}
	}
	
	/**
	 * Also sets this whole panel's background. Color (31, 31, 31) is the same color as the #1F1F1F
	 * set on the template panel.
	 */
	private void styleTemplateButton(final ImageButton button) {
		button.setContentAreaFilled(false);
		button.setBorder(null);
		button.setFocusPainted(false);
		button.setBackground(new Color(31, 31, 31));
		button.setOpaque(true);
		this.setBackground(new Color(31, 31, 31));
	}
	
	class TemplateTab extends GridBagPanel
	{
		public ImageButton button;
		
		/**
		 * String.replace removes every occurrence of ".iam.zip", not only the suffix. The
		 * resulting name is stored as the button's component name, and the click handler later
		 * uses it to look the icons up again.
		 */
		public TemplateTab(String name) {
			if (name.contains(".iam.zip")) {
				name = name.replace(".iam.zip", "");
			}
			this.button = new ImageButton(ChooseTemplateComponent.this.getImageForProjectTemplate(name, false));
			this.button.setRolloverIcon(ChooseTemplateComponent.this.getImageForProjectTemplate(name, true));
			this.button.setName(name);
			this.button.addActionListener(new ActionListener() {
				public void actionPerformed(final ActionEvent actionEvent) {
					// The clicked button switches to its "on" icon. If a different button was
					// selected, that button goes back to its "off" icon and the selection moves
					// here. Clicking the already selected button changes only its own icons.
					if (actionEvent.getSource() == TemplateTab.this.button) {
						TemplateTab.this.button.setIcon(ChooseTemplateComponent.this.getImageForProjectTemplate(TemplateTab.this.button.getName(), true));
						TemplateTab.this.button.setRolloverIcon(ChooseTemplateComponent.this.getImageForProjectTemplate(TemplateTab.this.button.getName(), true));
						if (ChooseTemplateComponent.this.getSelectedTemplateButton() != TemplateTab.this.button) {
							ChooseTemplateComponent.this.getSelectedTemplateButton().setIcon(ChooseTemplateComponent.this.getImageForProjectTemplate(ChooseTemplateComponent.this.getSelectedTemplateButton().getName(), false));
							ChooseTemplateComponent.this.styleTemplateButton(ChooseTemplateComponent.this.getSelectedTemplateButton());
							ChooseTemplateComponent.this.setSelectedTemplateButton(TemplateTab.this.button);
						}
						ChooseTemplateComponent.this.styleTemplateButton(TemplateTab.this.button);
					}
				}
			});
			ChooseTemplateComponent.this.styleTemplateButton(this.button);
			this.add(this.button);
		}
	}
	
	/**
	 * Shows a template's display name, or fixed text in red for any other value. The superclass
	 * call resets the foreground for each cell, so the red does not carry over to the next cell
	 * rendered.
	 */
	class TemplateListCellRenderer extends DefaultListCellRenderer
	{
		public Component getListCellRendererComponent(final JList list, final Object value, final int index, final boolean isSelected, final boolean cellHasFocus) {
			super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			if (!(value instanceof ProjectTemplate)) {
				this.setText("object is not a template");
				this.setForeground(Color.red);
			}
			else {
				this.setText(((ProjectTemplate)value).getDisplayName());
			}
			return this;
		}
	}
}
