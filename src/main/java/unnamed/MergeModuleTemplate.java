package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * A template from a merge module (.iam.zip): a zip holding one project file and the files beside it.
 */
public class MergeModuleTemplate extends ProjectTemplate {
    private final File file;
    private String projectEntry;

    public MergeModuleTemplate(String path) {
        this.file = new File(path);
    }

    public String getDisplayName() {
        return file.getName().replace(".iam.zip", "");
    }

    public File getFile() {
        return file;
    }

    /** Whether the file is a readable zip holding a project file. */
    public boolean isValid() {
        load();
        return projectEntry != null;
    }

    /** Whether the module's file is write-protected. */
    public boolean isReadOnly() {
        return !file.canWrite();
    }

    /** Reads the module's entries and finds its project file. */
    public void load() {
        projectEntry = null;
        try (ZipFile zip = new ZipFile(file)) {
            for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements() && projectEntry == null;) {
                ZipEntry entry = entries.nextElement();
                if (entry.getName().endsWith(".iap_xml")) {
                    projectEntry = entry.getName();
                }
            }
        } catch (IOException e) {
            DebugLog.log("not a merge module: " + file + ": " + e.getMessage());
        }
    }
}
