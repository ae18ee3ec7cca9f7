package com.zerog.ia.installer.util;

/**
 * Resolves $IA_HOME$ (the folder the Designer runs from, unless the variable is set) and other variables in paths.
 */
public class ZGPathManager {
    private static final ZGPathManager instance = new ZGPathManager();

    public static ZGPathManager getInstance() {
        return instance;
    }

    public String getSubstitutedFilePath(String path) {
        VariableFacade variables = VariableFacade.getInstance();
        // Set only when unset, so a value given earlier is kept and later calls reuse this one.
        if (variables.getVariable("$IA_HOME$") == null) {
            variables.setVariable("$IA_HOME$", System.getProperty("user.dir"));
        }
        return variables.substitute(path);
    }
}
