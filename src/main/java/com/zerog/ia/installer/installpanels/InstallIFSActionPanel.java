/*
 * Lets the user pick an IFS install directory, using the shared chooser behaviour of
 * I5AbstractIFSChooserPanel and storing the trimmed result in $OS400_INSTALL_DIR$. The most
 * recently constructed panel is kept in a static field for other code to fetch. Preflight runs
 * before the first setup, and a blank path stops the user with an alert dialog.
 */
package com.zerog.ia.installer.installpanels;

import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.util.VariableFacade;
import com.zerog.ui.gui.iStandardDialog;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.beans.Beans;

import unnamed.DialogFactory;
import unnamed.WindowUtil;

public class InstallIFSActionPanel extends I5AbstractIFSChooserPanel {
	/**
	 * Last panel constructed; null until a constructor runs.
	 */
	private static InstallIFSActionPanel instance = null;

	public InstallIFSActionPanel(InstallPanelAction ipa) {
		super(ipa);
		instance = this;
	}

	public static InstallIFSActionPanel getInstanceIfInstantiated() {
		return instance;
	}

	public final boolean setupUIProxy(CustomCodePanelProxy ccp) {
		if(Beans.isDesignTime()) {
			preflightPerformed = false;
		}

		// Preflight runs only once, except in a GUI builder where the flag is reset on every
		// setup.
		if (!preflightPerformed) {
			preflightPanelProxy();
		}

		return super.setupUIProxy(ccp);
	}

	@Override
	public void initializeValues() {
		super.initializeValues();
		// Only when the superclass left no directory is it prefilled from a value already stored
		// in $OS400_INSTALL_DIR$.
		if (installDirectory == null) {
			Object val = VariableFacade.getInstance().getVariable("$OS400_INSTALL_DIR$");
			if (val !=  null) {
				installDirectory = val.toString();
			}
		}
	}
	
	public String getIconPath() {
	    return ZGUtil.MACOS ? "com/zerog/ia/installer/images/harddrive.gif" : "com/zerog/ia/installer/images/xDrive.gif" ;
	}
	
	@Override
	public void initializeButtonLabels() {
    	chooseButtonLabel = getValue("InstallIFSActionPanel.chooseIFSBttn");
	    defaultButtonLabel = getValue("InstallIFSActionPanel.defaultBttn");
	}

	/**
	 * A null or whitespace-only path blocks navigation; otherwise the trimmed path is stored and
	 * the panel may continue.
	 */
	public boolean okToContinueProxy() {
		String fileName = pathField.getText();
		if(fileName == null) {
			fileName = "";
		} else {
			fileName = fileName.trim();
		}

		if(fileName.length() == 0) {
			showAlert("narrative");
			return false;
		} else {
			VariableFacade.getInstance().setVariable("$OS400_INSTALL_DIR$", fileName);
			return true;
		}
	}

	/**
	 * The suffix picks the message key, e.g. "narrative" reads
	 * "InstallIFSActionPanel.alertDialog.narrative"; the OK label is replaced only when its
	 * resource is non-empty.
	 */
	private void showAlert(String suffix) {
		iStandardDialog alertDialog =
			DialogFactory.createAlertDialog(
				WindowUtil.getFrameForComponent(contentPanel),
				IAResourceBundle.getValue("InstallIFSActionPanel.alertDialog.title"),
				IAResourceBundle.getValue("InstallIFSActionPanel.alertDialog.label"),
				IAResourceBundle.getValue("InstallIFSActionPanel.alertDialog." + suffix));

		String okLabel = IAResourceBundle.getValue("FolderSelectDialog.okStr");
		if (okLabel != null && !"".equals(okLabel)) {
			alertDialog.setDefaultButtonLabel(okLabel);
		}

		alertDialog.setVisible(true);
	}



}
