/*
 * An install action for one file. At install time, variables are substituted in the source path
 * and in the destination folder and name. Missing folders are made, and the file is copied over
 * any existing one, giving a success status.
 */
package com.zerog.ia.installer;

import com.zerog.ia.installer.util.VariableFacade;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Installs one file: copies its source file to its destination folder and name, variables substituted.
 */
public class FileAction extends Action {
    private String sourcePath = "";
    /**
     * By default the destination folder is the install directory variable, which is resolved only
     * when the action is installed.
     */
    private String destinationPath = "$USER_INSTALL_DIR$";
    private String destinationName = "";

    public String getSourcePath() { return sourcePath; }
    public void setSourcePath(String sourcePath) { this.sourcePath = sourcePath; }
    public String getDestinationPath() { return destinationPath; }
    public void setDestinationPath(String destinationPath) { this.destinationPath = destinationPath; }
    public String getDestinationName() { return destinationName; }
    public void setDestinationName(String destinationName) { this.destinationName = destinationName; }

    public File getDestinationFile() {
        VariableFacade variables = VariableFacade.getInstance();
        // Both parts go through substitution; if the folder resolves to /opt/app and the name is
        // a.txt, the result is /opt/app/a.txt.
        return new File(variables.substitute(destinationPath), variables.substitute(destinationName));
    }

    public String getVisualNameSelf() {
        return destinationName;
    }

    public IAStatus installSelf() throws Exception {
        File source = new File(VariableFacade.getInstance().substitute(sourcePath));
        File destination = getDestinationFile();
        // getAbsoluteFile gives a relative destination a parent folder; if mkdirs cannot create
        // it, the copy below throws.
        destination.getAbsoluteFile().getParentFile().mkdirs();
        // An existing file is overwritten; a missing source or any other copy error propagates as
        // an exception rather than a failed status.
        Files.copy(source.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return new IAStatus(this, "Installed " + destination, IAStatus.SUCCESS);
    }
}
