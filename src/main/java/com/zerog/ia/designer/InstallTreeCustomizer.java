/*
 * Base for Designer tasks that show one of an installer's trees next to a tab pane for the
 * selected piece. createUI builds the tree, the Properties and Rules panels and the tabs, and it
 * must run before setObject. setObject then swaps in a tree model rooted at the piece chosen by
 * the subclass's getRootPiece. Selecting a node shows its toString in a white label on the
 * Properties tab.
 */
package com.zerog.ia.designer;

import com.zerog.ia.designer.gui.DesignerColorPalette;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;
import com.zerog.util.IAResourceBundle;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

import unnamed.GridBagPanel;
import unnamed.InstallTreeModel;

/**
 * A task showing one of the installer's trees beside the tabs of the selected piece.
 */
public abstract class InstallTreeCustomizer extends TaskCustomizer {
    /**
     * tagsPanel and rollbackContainer are created in createUI, but only propertiesPanel and
     * rulesPanel are put into tabs.
     */
    protected TabPane tabP;
    protected GridBagPanel propertiesPanel;
    protected GridBagPanel rulesPanel;
    protected GridBagPanel tagsPanel;
    protected RollbackContainer rollbackContainer;
    private InstallTree tree;

    /**
     * The UI is not built here; createUI must be called first, because setObject uses the tree
     * that createUI creates.
     */
    public InstallTreeCustomizer(ZGTaskButton taskBttn, DesignerHost designerHost) {
        super(taskBttn, designerHost);
    }

    /** @return the tree of the installer that this task shows */
    protected abstract InstallPiece getRootPiece(Installer installer);

    public void createUI() {
        // Until setObject runs, the tree's model has a null root.
        tree = new InstallTree(new InstallTreeModel(null));
        final JLabel nameLabel = new JLabel();
        nameLabel.setForeground(Color.WHITE);
        propertiesPanel = new GridBagPanel();
        propertiesPanel.add(nameLabel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(8, 8, 8, 8),
                GridBagConstraints.NORTHWEST, 1, 1);
        rulesPanel = new GridBagPanel();
        tagsPanel = new GridBagPanel();
        rollbackContainer = new RollbackContainer();
        tree.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e) {
                Object node = tree.getLastSelectedPathComponent();
                // The label shows the selected node's toString, or an empty string when the
                // selection is cleared; for an Action that is its visual name.
                nameLabel.setText(node == null ? "" : node.toString());
            }
        });

        tabP = new TabPane();
        // Two tabs, Properties then Rules, on a colour-three pane with colour-two tabs.
        tabP.refreshTabs(new String[] {IAResourceBundle.getValue("Designer.Customizer.properties"),
                IAResourceBundle.getValue("Designer.Customizer.rules")},
                new Component[] {propertiesPanel, rulesPanel},
                DesignerColorPalette.getDesignerColorThree(), DesignerColorPalette.getDesignerColorTwo());

        add(new JScrollPane(tree), 0, 0, 1, 1, GridBagConstraints.BOTH, new Insets(8, 8, 8, 4),
                GridBagConstraints.CENTER, 1, 1);
        add(tabP, 1, 0, 1, 1, GridBagConstraints.BOTH, new Insets(8, 4, 8, 8),
                GridBagConstraints.CENTER, 1, 1);
    }

    public void setObject(Installer installer) {
        super.setObject(installer);
        // Each call builds a new model rooted at the subclass's chosen piece, so a later installer
        // replaces the earlier tree.
        tree.setModel(new InstallTreeModel(getRootPiece(installer)));
    }

    public InstallTree getTree() {
        return tree;
    }

    public RollbackContainer getRollbackContainer() {
        return rollbackContainer;
    }

    /** The tree of one phase. */
    public static class InstallTree extends JTree {
        public InstallTree(InstallTreeModel model) {
            super(model);
        }

        /**
         * getPathForNode needs the node to be in the current model; scrollPathToVisible also
         * expands the path's ancestors so the node can be seen.
         */
        public void selectNode(Object node) {
            TreePath path = ((InstallTreeModel)getModel()).getPathForNode(node);
            setSelectionPath(path);
            scrollPathToVisible(path);
        }
    }

    /** The tabs beside the tree. */
    public static class TabPane extends JTabbedPane {
        public void refreshTabs(String[] titles, Component[] tabs, Color background, Color tabColor) {
            // removeAll drops earlier tabs, so repeated calls don't stack them; titles must have
            // at least as many entries as tabs.
            removeAll();
            setBackground(background);
            for (int i = 0; i < tabs.length; i++) {
                tabs[i].setBackground(tabColor);
                addTab(titles[i], tabs[i]);
                setBackgroundAt(i, tabColor);
                setForegroundAt(i, Color.WHITE);
            }
        }

        public Color getForegroundAt(int index) {
            // The selected tab is drawn in the pane's own foreground and the others in the white
            // set per tab; with two tabs and tab 1 selected, tab 0 reads white and tab 1 the
            // pane's colour.
            return index == getSelectedIndex() ? getForeground() : super.getForegroundAt(index);
        }
    }
}
