package com.zerog.ia.installer.actions;

import com.zerog.ia.api.priv.ZGInstallPanelProxy;
import com.zerog.ia.installer.AAMgr;
import com.zerog.ia.installer.Action;
import com.zerog.ia.installer.IAStatus;

import unnamed.InstallerModes;

/**
 * An action that shows a panel in the installer's wizard; in console mode it shows nothing.
 */
public abstract class InstallPanelAction extends Action {
    /**
     * Empty rather than null, so the visual name and the panel title always have text.
     */
    private String windowTitle = "";

    public String getWindowTitle() {
        return windowTitle;
    }

    public void setWindowTitle(String windowTitle) {
        this.windowTitle = windowTitle;
    }

    /** Creates this action's panel. */
    public abstract ZGInstallPanelProxy createPanel();

    public String getVisualNameSelf() {
        return getClass().getSimpleName() + ": " + windowTitle;
    }

    public IAStatus installSelf() throws Exception {
        if (!InstallerModes.isConsoleMode()) {
            // A new panel is created each time this action installs, so nothing carries over from
            // an earlier showing.
            AAMgr.getInstance().showPanel(createPanel());
        }
        return null;
    }
}
