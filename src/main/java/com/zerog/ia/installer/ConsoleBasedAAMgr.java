/*
 * Runs one console action on the terminal. Outside console mode, a visible wizard is hidden on the
 * event thread while the action runs and shown again afterwards, even when the action throws.
 */
package com.zerog.ia.installer;

import com.zerog.ia.api.priv.InstallConsole;

import java.awt.EventQueue;

import unnamed.InstallerModes;

/**
 * Runs console actions on the terminal; in gui mode the wizard is hidden meanwhile.
 */
public class ConsoleBasedAAMgr {
    private static final ConsoleBasedAAMgr instance = new ConsoleBasedAAMgr();

    public static ConsoleBasedAAMgr getInstance(Installer installer) {
        return instance;
    }

    public void runConsoleActionAtInstallPhase(InstallConsole console) throws Exception {
        // In console mode no frame is touched; otherwise getAAFrame creates the wizard if needed,
        // but only a wizard that is already visible gets hidden.
        AAFrame wizard = InstallerModes.isConsoleMode() ? null : AAMgr.getInstance().getAAFrame();
        boolean shown = wizard != null && wizard.isVisible();
        if (shown) {
            EventQueue.invokeAndWait(new Runnable() {
                public void run() {
                    wizard.setVisible(false);
                }
            });
        }
        try {
            console.executeConsole();
        } finally {
            if (shown) {
                EventQueue.invokeAndWait(new Runnable() {
                    public void run() {
                        wizard.setVisible(true);
                    }
                });
            }
        }
    }
}
