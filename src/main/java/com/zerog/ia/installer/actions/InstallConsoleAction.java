/*
 * Action that hands control to a console object supplied by the author while its tree installs.
 * installSelf calls executeConsole only in console mode and only when a console is set; in every
 * other case it does nothing. Its status result is always null.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.api.priv.InstallConsole;
import com.zerog.ia.installer.Action;
import com.zerog.ia.installer.IAStatus;
import com.zerog.ia.installer.hosts.ConsolesDisplayableInInstallPhase;

import unnamed.InstallerModes;

/**
 * Runs the installer author's console during the install; in gui mode its parent runs it
 * through the ConsoleBasedAAMgr.
 */
public class InstallConsoleAction extends Action implements ConsolesDisplayableInInstallPhase {
    private InstallConsole installConsole;

    public InstallConsole getInstallConsole() {
        return installConsole;
    }

    public void setInstallConsole(InstallConsole installConsole) {
        this.installConsole = installConsole;
    }

    public String getVisualNameSelf() {
        // With no console set, the name ends after the colon and space, so the action still shows
        // in the tree.
        return "Install Console: " + (installConsole == null ? "" : installConsole.getClass().getName());
    }

    public IAStatus installSelf() throws Exception {
        if (InstallerModes.isConsoleMode() && installConsole != null) {
            // Any exception from the author's console is not caught here and passes on to the
            // caller of installSelf.
            installConsole.executeConsole();
        }
        return null;
    }
}
