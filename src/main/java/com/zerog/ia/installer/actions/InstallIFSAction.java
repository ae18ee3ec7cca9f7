package com.zerog.ia.installer.actions;

import com.zerog.ia.api.priv.ZGInstallPanelProxy;
import com.zerog.ia.installer.installpanels.InstallIFSActionPanel;

/**
 * The panel that chooses the IBM i (IFS) install folder, kept in $OS400_INSTALL_DIR$.
 */
public class InstallIFSAction extends InstallPanelAction {

    public InstallIFSAction() {
        // The title is stored unsubstituted; the panel substitutes its variables each time it is
        // asked for.
        setWindowTitle("Choose IFS Install Folder");
    }

    public ZGInstallPanelProxy createPanel() {
        return new InstallIFSActionPanel(this);
    }
}
