package com.zerog.ia.installer;

import java.util.Enumeration;
import java.util.EventObject;
import java.util.Vector;

import unnamed.InstallerLog;

/**
 * A node of one of the installer's trees. The children are a bean property, so the
 * tree is kept in the project file; the visual parent and the installer are set again on load.
 */
public abstract class InstallPiece {
    protected transient Installer installer;
    private transient InstallPiece visualParent;
    private Vector children = new Vector();

    public Vector getChildren() {
        return children;
    }

    public void setChildren(Vector children) {
        this.children = new Vector();
        for (Object child : children) {
            addVisualChild((InstallPiece)child);
        }
    }

    public void addVisualChild(InstallPiece child) {
        children.add(child);
        attachInstaller(installer);
    }

    /** @return the children, or null for a piece without any */
    public Enumeration getVisualChildren() {
        return children.isEmpty() ? null : children.elements();
    }

    public InstallPiece getVisualParent() {
        return visualParent;
    }

    public Installer getInstaller() {
        return installer;
    }

    /** Sets the installer of this piece and all below it, and their visual parents. */
    public void attachInstaller(Installer installer) {
        this.installer = installer;
        for (Object child : children) {
            ((InstallPiece)child).visualParent = this;
            ((InstallPiece)child).attachInstaller(installer);
        }
    }

    public void processEvent(EventObject event) {
        InstallerLog.logDebug(event.getClass().getSimpleName() + ": " + this);
    }

    /** The piece's own rules; the code has no rule kinds, so a piece passes. */
    public boolean checkRulesSelf(Object context) {
        return true;
    }

    /** A piece passes when it and all its parents pass their own rules. */
    public boolean evalInstallRules(Object context) {
        return checkRulesSelf(context) && (visualParent == null || visualParent.evalInstallRules(context));
    }
}
