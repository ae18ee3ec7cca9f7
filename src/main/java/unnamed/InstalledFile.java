package unnamed;

/**
 * A file that an installed product registered: its name and where it was installed.
 */
public class InstalledFile {
    private String name;
    private String installationPath;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getInstallationPath() { return installationPath; }
    public void setInstallationPath(String installationPath) { this.installationPath = installationPath; }
}
