package unnamed;

import java.io.File;

/**
 * The default template: a new, empty project.
 */
public class DefaultProjectTemplate extends ProjectTemplate {

    public String getDisplayName() {
        return "Basic_Project_Template";
    }

    public File getFile() {
        return null;
    }
}
