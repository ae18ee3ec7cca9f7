package unnamed;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class FileChooserHelper {

    /**
     * Adds a filter for files ending with one of the extensions (given with their dot) and makes it current.
     * When "All files" is kept it stays at index 0, so the new filter is at index 1.
     */
    public static void addFileFilter(final String description, boolean keepAllFilesFilter, JFileChooser chooser, final String... extensions) {
        // Only turns "All files" off; passing true leaves the chooser's current setting as it is.
        if (!keepAllFilesFilter) {
            chooser.setAcceptAllFileFilterUsed(false);
        }
        FileFilter filter = new FileFilter() {
            public boolean accept(File f) {
                // Directories always pass, so the user can still browse into them.
                if (f.isDirectory()) {
                    return true;
                }
                // Only the file name is lower-cased, so the extensions must be given in lower case
                // to match.
                String name = f.getName().toLowerCase();
                for (String extension : extensions) {
                    if (name.endsWith(extension)) {
                        return true;
                    }
                }
                return false;
            }

            public String getDescription() {
                return description;
            }
        };
        chooser.addChoosableFileFilter(filter);
        chooser.setFileFilter(filter);
    }
}
