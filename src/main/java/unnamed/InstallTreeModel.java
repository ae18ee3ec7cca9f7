package unnamed;

import com.zerog.ia.installer.InstallPiece;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * One of the installer's trees as a TreeModel. The Designer sets a new model when the
 * installer changes, so this one fires no events.
 */
public class InstallTreeModel implements TreeModel {
    private InstallPiece root;

    public InstallTreeModel(InstallPiece root) {
        this.root = root;
    }

    public Object getRoot() {
        return root;
    }

    public Object getChild(Object parent, int index) {
        return ((InstallPiece)parent).getChildren().get(index);
    }

    public int getChildCount(Object parent) {
        return ((InstallPiece)parent).getChildren().size();
    }

    public boolean isLeaf(Object node) {
        return getChildCount(node) == 0;
    }

    public int getIndexOfChild(Object parent, Object child) {
        return ((InstallPiece)parent).getChildren().indexOf(child);
    }

    /** @return the path from the top of the node's tree, built from its visual parents */
    public TreePath getPathForNode(Object node) {
        InstallPiece parent = ((InstallPiece)node).getVisualParent();
        return parent == null ? new TreePath(node) : getPathForNode(parent).pathByAddingChild(node);
    }

    public void valueForPathChanged(TreePath path, Object newValue) {
    }

    public void addTreeModelListener(TreeModelListener l) {
    }

    public void removeTreeModelListener(TreeModelListener l) {
    }
}
