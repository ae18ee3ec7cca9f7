package com.zerog.ia.installer.actions;

import com.zerog.ia.api.priv.ZGInstallPanelProxy;
import com.zerog.ia.installer.installpanels.InstallFinishPanel;
import com.zerog.util.IAResourceBundle;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The Install Complete panel: the message for how the install went, the reboot choice and a launch check box.
 */
public class InstallFinishAction extends InstallPanelAction {
    /** The values of $INSTALL_SUCCESS$ and $RESTART_NEEDED$ that have a message. */
    private static final List<String> MESSAGE_VALUES = Arrays.asList(
            "SUCCESS", "NONFATAL_ERROR", "FATAL_ERROR", "YES_REQUIRED", "YES_RECOMMENDED", "NO");
    private HashMap<String, String> messages = new HashMap<String, String>();
    private String launchText = "";
    private int radioSelected = 0;
    /**
     * The defaults are the panel's own constants for no launcher and no command chosen.
     */
    private String launchComboBox = InstallFinishPanel.NO_LAUNCHER_ADDED;
    private String launchCommandLine = InstallFinishPanel.NO_COMMAND_SPECIFIED;
    private boolean launchCheckBox = false;
    private boolean showsInstallStatusMessage = true;
    private boolean showsRebootStatusMessage = true;
    private boolean allowUserChoice = true;

    public InstallFinishAction() {
        // The title is stored unsubstituted; the panel substitutes its variables whenever it is
        // asked for.
        setWindowTitle("Install Complete");
    }

    public ZGInstallPanelProxy createPanel() {
        return new InstallFinishPanel(this);
    }

    /** The message set for this value of $INSTALL_SUCCESS$ or $RESTART_NEEDED$; empty for other values. */
    public String getMessageTextForVariableString(String value) {
        // A value outside the list, null included, gives an empty message without looking in the
        // map or the bundle.
        if (!MESSAGE_VALUES.contains(value)) {
            return "";
        }
        String message = messages.get(value);
        // An author's message wins; a value with none, or one mapped to null, falls back to the
        // bundle key, e.g. InstallFinishAction.message.FATAL_ERROR.
        return message != null ? message : IAResourceBundle.getValue("InstallFinishAction.message." + value);
    }

    /** The messages set by the author, by value; values not in it take the default. */
    public HashMap<String, String> getMessages() { return messages; }
    /**
     * The map given is kept as the store, so the caller's later changes to it show here; a null
     * map makes lookups throw.
     */
    public void setMessages(HashMap<String, String> messages) { this.messages = messages; }
    public String getLaunchText() { return launchText; }
    public void setLaunchText(String launchText) { this.launchText = launchText; }
    /** 0 to launch the launcher in getLaunchComboBox(), 1 the command in getLaunchCommandLine(). */
    public int getRadioSelected() { return radioSelected; }
    public void setRadioSelected(int radioSelected) { this.radioSelected = radioSelected; }
    public String getLaunchComboBox() { return launchComboBox; }
    public void setLaunchComboBox(String launchComboBox) { this.launchComboBox = launchComboBox; }
    public String getLaunchCommandLine() { return launchCommandLine; }
    public void setLaunchCommandLine(String launchCommandLine) { this.launchCommandLine = launchCommandLine; }
    public boolean getLaunchCheckBox() { return launchCheckBox; }
    public void setLaunchCheckBox(boolean launchCheckBox) { this.launchCheckBox = launchCheckBox; }
    public boolean getShowsInstallStatusMessage() { return showsInstallStatusMessage; }
    public void setShowsInstallStatusMessage(boolean b) { this.showsInstallStatusMessage = b; }
    public boolean getShowsRebootStatusMessage() { return showsRebootStatusMessage; }
    public void setShowsRebootStatusMessage(boolean b) { this.showsRebootStatusMessage = b; }
    public boolean getAllowUserChoice() { return allowUserChoice; }
    public void setAllowUserChoice(boolean allowUserChoice) { this.allowUserChoice = allowUserChoice; }
}
