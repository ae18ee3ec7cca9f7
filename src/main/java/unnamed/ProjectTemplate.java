package unnamed;

import java.io.File;

/**
 * A template that a new project starts from.
 */
public abstract class ProjectTemplate {

    public abstract String getDisplayName();

    /** The template's file; null for the default template. */
    public abstract File getFile();

    /** What TemplateProjectLoader unpacks. */
    public File getTemplateSource() {
        return getFile();
    }
}
