/*
 * Base panel for the install wizard: it holds the action it belongs to and an empty grid-bag
 * content panel for subclasses to fill. The title is the action's window title with installer
 * variables substituted, and the accessible description reuses that title. Setup, the continue
 * check and preparation do nothing and accept unless a subclass overrides them.
 */
package com.zerog.ia.api.priv;

import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.util.VariableFacade;
import com.zerog.util.IAResourceBundle;

import unnamed.GridBagPanel;

/**
 * Base of an installer panel: the wizard shows its content panel under its title.
 */
public abstract class ZGInstallPanelProxy {
    public InstallPanelAction panelAction;
    public GridBagPanel contentPanel = new GridBagPanel();

    public ZGInstallPanelProxy(InstallPanelAction panelAction) {
        this.panelAction = panelAction;
    }

    public String getTitleProxy() {
        return VariableFacade.getInstance().substitute(panelAction.getWindowTitle());
    }

    public boolean setupUIProxy(CustomCodePanelProxy customCodePanelProxy) {
        return true;
    }

    public boolean okToContinueProxy() {
        return true;
    }

    public void preparePanelProxy() {
    }

    public String getAccessibleDescriptionProxy() {
        return getTitleProxy();
    }

    public String getValue(String key) {
        return IAResourceBundle.getValue(key);
    }
}
