package com.zerog.ia.installer;

/**
 * How an installer tells its installed instances apart: by version (11), and then
 * by which part of the version (20 major, 21 minor, 22 revision).
 */
public class InstanceDefinition {
    private int instanceDefinitionBy;
    private int versionPartIdentifiesInstance;

    public int getInstanceDefinitionBy() { return instanceDefinitionBy; }
    public void setInstanceDefinitionBy(int by) { this.instanceDefinitionBy = by; }
    public int getVersionPartIdentifiesInstance() { return versionPartIdentifiesInstance; }
    public void setVersionPartIdentifiesInstance(int part) { this.versionPartIdentifiesInstance = part; }
}
