package com.zerog.ia.installer;

import com.zerog.ia.installer.util.VariableFacade;
import com.zerog.util.IAResourceBundle;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Runs an installer: loads its project file, then its pre-install, install and post-install trees.
 */
public class LifeCycleManager {
    /** The values of $INSTALL_SUCCESS$; the index of each is the installer's exit status. */
    private static final List<String> RESULTS = Arrays.asList("SUCCESS", "NONFATAL_ERROR", "FATAL_ERROR");

    public void executeApplication(String[] args) {
        if (args.length == 0) {
            System.err.println(IAResourceBundle.getValue("LifeCycleManager.usage"));
            // Exit status 2, the index of FATAL_ERROR in RESULTS.
            System.exit(RESULTS.indexOf("FATAL_ERROR"));
        }
        Installer installer = null;
        try {
            installer = Installer.load(new File(args[0]));
        } catch (IOException e) {
            System.err.println(IAResourceBundle.getValue("LifeCycleManager.cannotRead") + " " + e.getMessage());
            // System.exit does not return, so runInstaller is never handed a null installer.
            System.exit(RESULTS.indexOf("FATAL_ERROR"));
        }
        System.exit(RESULTS.indexOf(runInstaller(installer)));
    }

    /**
     * Runs the installer's pre-install, install and post-install, prints the status log
     * and closes the wizard.
     *
     * @return the value given to $INSTALL_SUCCESS$
     */
    public String runInstaller(Installer installer) {
        IAStatusLog log = IAStatusLog.getInstance();
        // Cleared so that failures from an earlier run cannot make this run a NONFATAL_ERROR.
        log.clear();
        String result;
        try {
            ((InstallablePiece)installer.getPreInstallActions()).install();
            ((InstallablePiece)installer.getInstallActions()).install();
            // Failures logged without throwing give NONFATAL_ERROR; only a thrown exception gives
            // FATAL_ERROR.
            result = log.hasFailures() ? "NONFATAL_ERROR" : "SUCCESS";
        } catch (Exception e) {
            e.printStackTrace();
            result = "FATAL_ERROR";
        }
        // Set before post-install runs, so those actions can read how the install went.
        VariableFacade.getInstance().setVariable("$INSTALL_SUCCESS$", result);
        try {
            ((InstallablePiece)installer.getPostInstallActions()).install();
        } catch (Exception e) {
            // A post-install failure is only printed; it changes neither the result nor the exit
            // status.
            e.printStackTrace();
        }
        System.out.println(IAResourceBundle.getValue("LifeCycleManager.statusLog") + " " + result);
        for (IAStatus status : log.getStatuses()) {
            System.out.println(status);
        }
        AAMgr.getInstance().closeWizard();
        return result;
    }
}
