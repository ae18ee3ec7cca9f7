/*
 * Designer task for the installer's post-install actions tree; InstallTreeCustomizer builds and
 * fills the view, and this class only supplies getPostInstallActions as its root.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.InstallTreeCustomizer;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;

public class TPostActions extends InstallTreeCustomizer {
    public TPostActions(ZGTaskButton taskBttn, DesignerHost designerHost) {
        super(taskBttn, designerHost);
    }

    protected InstallPiece getRootPiece(Installer installer) {
        return installer.getPostInstallActions();
    }
}
