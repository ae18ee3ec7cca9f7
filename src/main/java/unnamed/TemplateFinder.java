/*
 * Lists the valid merge-module templates in the templates folder under the substituted IA_HOME
 * path, in sorted path order. An unreadable or missing folder yields an empty list.
 */
package unnamed;

import com.zerog.ia.installer.util.ZGPathManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Finds the templates in $IA_HOME$/templates.
 */
public class TemplateFinder {

    public List<ProjectTemplate> findTemplates() {
        List<ProjectTemplate> templates = new ArrayList<ProjectTemplate>();
        // listFiles returns null when the path is not a readable directory.
        File[] files = new File(ZGPathManager.getInstance().getSubstitutedFilePath("$IA_HOME$/templates")).listFiles();
        if (files != null) {
            // The component lays them out in this order, after the default template
            Arrays.sort(files);
            for (File file : files) {
                // Only files ending in .iam.zip are considered.
                if (file.getName().endsWith(".iam.zip")) {
                    MergeModuleTemplate template = new MergeModuleTemplate(file.getPath());
                    // Files with the right suffix that fail isValid are skipped.
                    if (template.isValid()) {
                        templates.add(template);
                    }
                }
            }
        }
        return templates;
    }
}
