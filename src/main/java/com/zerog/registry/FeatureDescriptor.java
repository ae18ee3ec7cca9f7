package com.zerog.registry;

import java.util.Vector;

/**
 * A feature of an installed product, holding the files it installed (unnamed.InstalledFile).
 */
public class FeatureDescriptor {
    /**
     * The setter keeps the given Vector itself; it is not copied.
     */
    private Vector files = new Vector();

    public Vector getFiles() { return files; }
    public void setFiles(Vector files) { this.files = files; }
}
