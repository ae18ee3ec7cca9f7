package com.zerog.ia.installer.util;

/**
 * A four-part version, major.minor.revision.subRevision.
 */
public class Version {
    private int major;
    private int minor;
    private int revision;
    private int subRevision;

    /**
     * Leaves every part at 0, so the version reads 0.0.0.0.
     */
    public Version() {
    }

    public Version(String version) {
        String[] parts = version.trim().split("\\.");
        int[] values = new int[4];
        // Parts beyond the fourth are ignored and missing parts stay 0. A part that is not an
        // integer makes parseInt throw NumberFormatException, and so does an empty string.
        for (int i = 0; i < parts.length && i < 4; i++) {
            values[i] = Integer.parseInt(parts[i].trim());
        }
        major = values[0];
        minor = values[1];
        revision = values[2];
        subRevision = values[3];
    }

    public int getMajor() { return major; }
    public void setMajor(int major) { this.major = major; }
    public int getMinor() { return minor; }
    public void setMinor(int minor) { this.minor = minor; }
    public int getRevision() { return revision; }
    public void setRevision(int revision) { this.revision = revision; }
    public int getSubRevision() { return subRevision; }
    public void setSubRevision(int subRevision) { this.subRevision = subRevision; }

    private int compareTo(Version v) {
        int[] mine = {major, minor, revision, subRevision};
        int[] other = {v.major, v.minor, v.revision, v.subRevision};
        for (int i = 0; i < 4; i++) {
            if (mine[i] != other[i]) {
                return mine[i] < other[i] ? -1 : 1;
            }
        }
        return 0;
    }

    public boolean equalsTo(Version v) {
        return compareTo(v) == 0;
    }

    public boolean greaterThanOrEqualTo(Version v) {
        return compareTo(v) >= 0;
    }

    public String toString() {
        return major + "." + minor + "." + revision + "." + subRevision;
    }
}
