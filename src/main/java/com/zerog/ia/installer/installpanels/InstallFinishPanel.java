/*
 * Builds the installer's last panel from the finish action's settings and installer variables: a
 * status message, an optional checkbox that runs a program when Next is pressed, and an optional
 * restart yes/no choice on Windows. setupUIProxy asks the show* predicates, which read
 * $INSTALL_SUCCESS$ and $RESTART_NEEDED$, which rows to add, and stacks them in one GridBag column
 * using a running row counter. The restart choice is written to $USER_REQUESTED_RESTART$ when the
 * buttons are built and again whenever a button becomes selected. launchCheckBox and launchTarget
 * are set by setupUIProxy and read back through the static getters.
 */
package com.zerog.ia.installer.installpanels;

import com.zerog.ia.api.priv.ZGInstallPanelProxy;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.installer.AAMgr;
import com.zerog.ia.installer.actions.InstallFinishAction;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.util.BidiUtilFactory;
import com.zerog.ia.installer.util.VariableFacade;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.Beans;
import java.io.File;
import java.io.IOException;

import javax.swing.AbstractButton;

import unnamed.MacAppPathUtil;
import unnamed.GridBagPanel;
import unnamed.InstallerStyle;
import unnamed.ComponentFactory;
import unnamed.AccessibilitySettings;
import unnamed.RadioButtonGroup;
import unnamed.InstallerLabel;
import unnamed.InstallerRadioButton;
import unnamed.InstallerTextArea;
import unnamed.InstallerCheckBox;
import unnamed.InstallerLog;

public class InstallFinishPanel extends ZGInstallPanelProxy implements ItemListener
{

	/**
	 * Its substituted value decides whether a reboot counts as needed ("YES_REQUIRED" or
	 * "YES_RECOMMENDED") and also picks the reboot status message text.
	 */
	public static final String REBOOT_SUCCESS_VARIABLE_NAME = "$RESTART_NEEDED$";
	/**
	 * The launch checkbox appears only when the substituted value equals "SUCCESS", ignoring case;
	 * the value also picks the install status message text.
	 */
	public static final String INSTALL_SUCCESS_VARIABLE_NAME = "$INSTALL_SUCCESS$";
    private InstallerRadioButton restartYesButton;
    private InstallerRadioButton restartNoButton;
    private RadioButtonGroup restartButtonGroup;
    private InstallerLabel rebootMessageLabel;
    private InstallerCheckBox launchCheckBox;
    /**
     * Program or command to run, set in setupUIProxy; stays null when no launcher or command is
     * configured, and on non-Windows launcher paths it holds spaces escaped as "\ ".
     */
    private String launchTarget;

    public InstallFinishPanel(InstallPanelAction panelAction)
    {
        super(panelAction);
    }

    public String getTitleProxy()
    {
        String title = ((InstallFinishAction)panelAction).getWindowTitle();
        title = VariableFacade.getInstance().substitute(title);
        return title;
    }

    public boolean setupUIProxy(CustomCodePanelProxy customCodePanelProxy)
    {
        // In a GUI builder the panel may be set up repeatedly, so old components are cleared
        // before adding new ones.
        if (Beans.isDesignTime())
            contentPanel.removeAll();
        String message = getInstallMessage();
        message = VariableFacade.getInstance().substitute(message);
        // Read before any buttons exist so the restart buttons can restore a choice already
        // recorded in the variable.
        String userRequestedRestart = VariableFacade.getInstance().substitute("$USER_REQUESTED_RESTART$");
        // Next free GridBag row; every added component except the launch checkbox increments it.
        int row = 0;

        // The message area holds the install message, or the reboot message when only that one is
        // shown.
        if (hasStatusMessage())
        {
            InstallerTextArea messageArea = ComponentFactory.createTextArea(false);
            messageArea.setFont(InstallerStyle.getTextFont());
            messageArea.setForeground(InstallerStyle.getTextColor());
            messageArea.setEditable(false);
            messageArea.setText(BidiUtilFactory.getInstance().applyTextOrientation(message));

            if (messageArea != null)
            {
                messageArea.setComponentId("LBL_1");

                if (AccessibilitySettings.isToolTipsEnabled())
                    messageArea.setToolTipText(messageArea.getAccessibleToolTip());
                else
                    messageArea.setToolTipText(null);
            }

            messageArea.setComponentOrientation(BidiUtilFactory.getInstance().getPreferredOrientation());
            messageArea.setBackground(contentPanel.getBackground());

			if (ZGUtil.UNIX_AIX || ZGUtil.UNIX_HPUX)
			{
				messageArea.setForeground(java.awt.SystemColor.black);
			}
			// Weights of 1.0 let the message area take all spare space, pushing later rows to the
			// bottom.
			contentPanel.add(messageArea, 0, row, 1, 1, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.NORTHWEST, 1.0, 1.0);
			row++;
            ZGUtil.makePanelTransparent(messageArea);
            ZGUtil.makePanelTransparent(contentPanel);
        }

        String launchText = ((InstallFinishAction)panelAction).getLaunchText();
        launchText = VariableFacade.getInstance().substitute(launchText);

        if (launchText.length() == 0 || launchText == null)
            launchText = IAResourceBundle.getValue("InstallFinishAction.launchTextField");

        // Mode 0 takes the launcher named in the combo box and mode 1 the command line; the
        // placeholder strings mean nothing was configured, which leaves launchTarget unset.
        if (((InstallFinishAction)panelAction).getRadioSelected() == 0 && ((InstallFinishAction)panelAction).getLaunchComboBox() != null && !((InstallFinishAction)panelAction).getLaunchComboBox().equals(NO_LAUNCHER_ADDED))
        {
            // On Windows only ".exe" is appended; the path is left unescaped.
            if (ZGUtil.WIN32)
                launchTarget = VariableFacade.getInstance().substitute(((InstallFinishAction)panelAction).getLaunchComboBox()) + ".exe";
            else if (ZGUtil.MACOSX || ZGUtil.MACOS)
            {
                launchTarget = VariableFacade.getInstance().substitute(((InstallFinishAction)panelAction).getLaunchComboBox()) + ".app";
                
                // Backslashes become slashes, an unescaped copy is kept for finding the bundle
                // name, then spaces are escaped before MacAppPathUtil builds the final path, e.g.
                // "/Apps/My App.app" becomes "/Apps/My\ App.app" before that call.
                launchTarget = launchTarget.replace('\\', '/');

                String appPath = launchTarget;
                launchTarget = launchTarget.replace(" ", "\\ ");
                String bundleName = MacAppPathUtil.getBundleName(appPath);
                launchTarget = MacAppPathUtil.buildLaunchPath(launchTarget, bundleName, false);
            }
            else
            {
                // Other platforms get the same slash and space normalization but no suffix.
                launchTarget = VariableFacade.getInstance().substitute(((InstallFinishAction)panelAction).getLaunchComboBox());
                launchTarget = launchTarget.replace('\\', '/');
                launchTarget = launchTarget.replace(" ", "\\ ");
            }
        }
        else if (((InstallFinishAction)panelAction).getRadioSelected() == 1 && ((InstallFinishAction)panelAction).getLaunchCommandLine() != null && !((InstallFinishAction)panelAction).getLaunchCommandLine().equals(NO_COMMAND_SPECIFIED))
        {
            // Spaces are not escaped here because in a command line they separate the program from
            // its arguments.
            launchTarget = VariableFacade.getInstance().substitute(((InstallFinishAction)panelAction).getLaunchCommandLine());
            launchTarget = launchTarget.replace('\\', '/');
        }

        if (launchTarget != null && launchTarget.length() > 0)
        {
            String launchPath = null;

            // In launcher mode the escaping is undone so File sees the real path; in command-line
            // mode the whole command string is kept as is.
            if (((InstallFinishAction)panelAction).getRadioSelected() == 0)
                launchPath = launchTarget.replace("\\ ", " ");
            else if (((InstallFinishAction)panelAction).getRadioSelected() == 1)
                launchPath = launchTarget;

            final String finalLaunchPath = launchPath;
            File file = new File(launchPath);

            // The checkbox needs a successful install, no restart section, the action's checkbox
            // option enabled, and either an existing launcher file (mode 0) or a command line
            // (mode 1, no file check).
            if (VariableFacade.getInstance().substitute(INSTALL_SUCCESS_VARIABLE_NAME).equalsIgnoreCase("SUCCESS") && !showsRestartSection() && ((InstallFinishAction)panelAction).getLaunchCheckBox() && (((InstallFinishAction)panelAction).getRadioSelected() == 0 && file.exists() || ((InstallFinishAction)panelAction).getRadioSelected() == 1))
            {
                launchCheckBox = new InstallerCheckBox(launchText);
                launchCheckBox.setSelected(true);
                launchCheckBox.setComponentOrientation(BidiUtilFactory.getInstance().getPreferredOrientation());
                // Added at the current row without incrementing it; no restart rows follow because
                // this branch requires the restart section to be absent.
                contentPanel.add(launchCheckBox, 0, row, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), GridBagConstraints.SOUTHEAST, 0.0, 0.0);

                // A non-Windows launcher path containing spaces is run as a one-element argument
                // array, so it is never split at its spaces.
                if (launchPath.contains(" ") && !ZGUtil.WIN32 && ((InstallFinishAction)panelAction).getRadioSelected() == 0)
                    AAMgr.getInstance().getAAFrame().getButtonPanel().getNextButton().addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent event) {
                            // The checkbox state is read at click time, so the user's last choice
                            // decides.
                            if (launchCheckBox.isSelected()) {       
                            	 try {
                                     String args[] = {finalLaunchPath};
                                     Runtime.getRuntime().exec(args);
                                 } catch (IOException e1) {
                                     // A launch failure is only logged; it does not stop the Next
                                     // action.
                                     InstallerLog.logError(IAResourceBundle.getValue("InstallFinishAction.launchException") + finalLaunchPath);
                               }
                            }
                        }
                    });
                else
                    AAMgr.getInstance().getAAFrame().getButtonPanel().getNextButton().addActionListener(new ActionListener() {

                        public void actionPerformed(ActionEvent event) {
                            if (launchCheckBox.isSelected()) {
                            	// The field is read when Next is clicked, substituted, split into
                            	// arguments, each piece substituted again and formatted for the
                            	// platform.
                            	String cmdString = VariableFacade.getInstance().substitute(launchTarget, false);
                                String cmdArgs[] = ZGUtil.getArgArray(cmdString);

                                for (int index = 0; index < cmdArgs.length; index++)
                                    cmdArgs[index] = VariableFacade.getInstance().substitute(cmdArgs[index], false);

                                ZGUtil.formatCommandsForPlatform(cmdArgs);
                                String command = cmdArgs[0];

                                // The first element is the program and the rest its arguments,
                                // e.g. ["run.sh", "-q"] gives command "run.sh" and arguments
                                // ["-q"].
                                String arguments[] = new String[cmdArgs.length - 1];

                                for (int index = 1; index < cmdArgs.length; index++)
                                    arguments[index - 1] = cmdArgs[index];

                                ZGUtil.commandExec(command, arguments, false);
                            }
                        }
                    });
            }
        }

        // The restart section shows when a restart choice is offered or both status messages
        // appear.
        if (showsRestartSection())
        {
            if (shouldShowRestartChoice())
            {
                restartYesButton = ComponentFactory.createRadioButton(IAResourceBundle.getValue("UFinal.restartYesMessage"));
                restartNoButton = ComponentFactory.createRadioButton(IAResourceBundle.getValue("UFinal.restartNoMessage"));

				// With no earlier choice Yes is preselected; "YES" or "NO" restores that choice,
				// and any other value leaves both buttons unselected.
				if ((userRequestedRestart == null) || ("".equals(userRequestedRestart)))
				{
					restartYesButton.setSelected(true);
					restartNoButton.setSelected(false);
				}
				else
				{
					if (userRequestedRestart != null)
					{
						if ("YES".equals(userRequestedRestart))
						{
							restartYesButton.setSelected(true);
							restartNoButton.setSelected(false);
						}
						else if ("NO".equals(userRequestedRestart))
						{
							restartYesButton.setSelected(false);
							restartNoButton.setSelected(true);
						}
					}
				}

                // Grouping makes the two buttons mutually exclusive.
                restartButtonGroup = ComponentFactory.createButtonGroup();
                restartButtonGroup.add(restartYesButton);
                restartButtonGroup.add(restartNoButton);
            }

            // The reboot message gets its own label only when the message area above already holds
            // the install message.
            if (showsBothMessages())
            {
                rebootMessageLabel = new InstallerLabel(VariableFacade.getInstance().substitute(getRebootMessage()));
                contentPanel.add(rebootMessageLabel, 0, row, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.SOUTHWEST, 0.0, 0.0);
                row++;
            }

            if (shouldShowRestartChoice())
            {
                // A 10-pixel gap separates the buttons from the message area unless the reboot
                // label sits directly above them.
                int topInset = 10;

                if (showsBothMessages())
                    topInset = 0;

                contentPanel.add(restartYesButton, 0, row, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(topInset, 5, 0, 0), GridBagConstraints.SOUTHEAST, 0.0, 0.0);
                row++;
                contentPanel.add(restartNoButton, 0, row, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), GridBagConstraints.SOUTHEAST, 0.0, 0.0);
                row++;
                // With listeners attached, selection changes below also update
                // $USER_REQUESTED_RESTART$ through itemStateChanged.
                restartNoButton.addItemListener(this);
                restartYesButton.addItemListener(this);

				if ((userRequestedRestart == null) || ("".equals(userRequestedRestart)))
				{
					restartYesButton.setSelected(true);
					restartNoButton.setSelected(false);
				}
				else
				{
					if (userRequestedRestart != null)
					{
						if ("YES".equals(userRequestedRestart))
						{
							restartYesButton.setSelected(true);
							restartNoButton.setSelected(false);
						}
						else if ("NO".equals(userRequestedRestart))
						{
							restartYesButton.setSelected(false);
							restartNoButton.setSelected(true);
						}
					}
				}

				// Written explicitly because setting a button that is already selected fires no
				// event, so the variable would otherwise stay empty when the user never touches
				// the buttons.
				if (restartYesButton.isSelected())
				{
					VariableFacade.getInstance().setVariable("$USER_REQUESTED_RESTART$", "YES");
				}
				else if (restartNoButton.isSelected())
				{
					VariableFacade.getInstance().setVariable("$USER_REQUESTED_RESTART$", "NO");
				}
            }
        }

        // Failures in assigning ids or tooltips are only logged at debug level; the panel still
        // reports successful setup.
        try
        {
            setComponentIds();
        }
        catch (Exception exception)
        {
            InstallerLog.logDebug("Failed to setComponentIDs()");
        }

        try
        {
            showToolTips(AccessibilitySettings.isToolTipsEnabled());
        }
        catch (Exception exception1)
        {
            InstallerLog.logDebug("Failed to showToolTips()");
        }

        return true;
    }



    /**
     * Returns the reboot status text only when both message kinds are enabled and the install text
     * is non-empty, otherwise "".
     */
    private String getRebootMessage()
    {
        String message = "";
        InstallFinishAction finishAction = (InstallFinishAction)panelAction;
        String installStatusMessage = getInstallStatusMessage();
        String rebootStatusMessage = getRebootStatusMessage();

        if (finishAction.getShowsInstallStatusMessage() && finishAction.getShowsRebootStatusMessage() && installStatusMessage != null && !installStatusMessage.equals(""))
            message = rebootStatusMessage;

        return message;
    }

    /**
     * The install message wins; the reboot message is used only when the install message is not
     * shown.
     */
    private String getInstallMessage()
    {
        String message = "";

        if (showsInstallMessage())
            message = getInstallStatusMessage();
        else if (showsRebootMessage())
            message = getRebootStatusMessage();

        return message;
    }

    /**
     * A blank $INSTALL_SUCCESS$, or in a GUI builder a variable left unresolved, is treated as
     * "SUCCESS" so some install text is always looked up.
     */
    private String getInstallStatusMessage()
    {
        InstallFinishAction finishAction = (InstallFinishAction)panelAction;
        String installSuccess = VariableFacade.getInstance().substitute(INSTALL_SUCCESS_VARIABLE_NAME);

        if (Beans.isDesignTime() && installSuccess.equals(INSTALL_SUCCESS_VARIABLE_NAME))
            installSuccess = "SUCCESS";

        if (installSuccess == null || "".equals(installSuccess.trim()))
            installSuccess = "SUCCESS";

        return finishAction.getMessageTextForVariableString(installSuccess);
    }

    /**
     * The raw value is passed through with no fallback, unlike the install status lookup.
     */
    private String getRebootStatusMessage()
    {
        String restartNeeded = VariableFacade.getInstance().substitute(REBOOT_SUCCESS_VARIABLE_NAME);
        return ((InstallFinishAction)panelAction).getMessageTextForVariableString(restartNeeded);
    }

    public void preparePanelProxy()
    {
    }

    /**
     * Identifies the button by comparing its label with the resource strings; deselection events
     * are ignored because the newly selected button fires its own SELECTED event.
     */
    public void itemStateChanged(ItemEvent event)
    {
        String label = ((AbstractButton)event.getSource()).getText();

        if (event.getStateChange() == ItemEvent.SELECTED)
        {
            if (label.equals(IAResourceBundle.getValue("UFinal.restartYesMessage")))
                VariableFacade.getInstance().setVariable("$USER_REQUESTED_RESTART$", "YES");
            else if (label.equals(IAResourceBundle.getValue("UFinal.restartNoMessage")))
                VariableFacade.getInstance().setVariable("$USER_REQUESTED_RESTART$", "NO");
        }
    }

    private boolean isRebootRequired()
    {
		String restartString = VariableFacade.getInstance().substitute(REBOOT_SUCCESS_VARIABLE_NAME);
        return restartString.equals("YES_REQUIRED") || restartString.equals("YES_RECOMMENDED");
    }

    private boolean hasStatusMessage()
    {
        return showsInstallMessage() || showsRebootMessage();
    }

    /**
     * Offered only on Windows, when the action allows a user choice, a reboot is required or
     * recommended, and reboot status messages are enabled.
     */
    private boolean shouldShowRestartChoice()
    {
        return ((InstallFinishAction)panelAction).getAllowUserChoice() && ZGUtil.WIN32 && isRebootRequired() && ((InstallFinishAction)panelAction).getShowsRebootStatusMessage();
    }

    private boolean showsRebootMessage()
    {
        String message = getRebootStatusMessage();
        // The reboot message is shown only on Windows, and only when its text is non-empty and
        // reboot messages are enabled.
        return message != null && !message.equals("") && ((InstallFinishAction)panelAction).getShowsRebootStatusMessage() && ZGUtil.WIN32;
    }

    private boolean showsInstallMessage()
    {
        String message = getInstallStatusMessage();
        return message != null && !message.equals("") && ((InstallFinishAction)panelAction).getShowsInstallStatusMessage();
    }

    private boolean showsBothMessages()
    {
        return showsRebootMessage() && showsInstallMessage();
    }

    /**
     * Also decides whether the launch checkbox may appear, since the checkbox requires this to be
     * false.
     */
    private boolean showsRestartSection()
    {
        return shouldShowRestartChoice() || showsBothMessages();
    }

    public String getAccessibleDescriptionProxy()
    {
        // Uses the same text as the message area.
        return getInstallMessage();
    }

    private void setComponentIds() 
	{
        if(restartYesButton != null)
        {
            restartYesButton.setComponentId("RDOBTN_1");
        }
        if(restartNoButton != null)
        {
            restartNoButton.setComponentId("RDOBTN_2");
        }
    }

    private void showToolTips(boolean enabled) {
         if(enabled) {
             if(restartYesButton != null)
             {
                restartYesButton.setToolTipText(restartYesButton.getAccessibleToolTip());
             }
             if(restartNoButton != null)
             {
                restartNoButton.setToolTipText(restartNoButton.getAccessibleToolTip());
             }
         } else {
             if(restartYesButton != null)
                 restartYesButton.setToolTipText(null);
             if(restartNoButton != null)
                 restartNoButton.setToolTipText(null);
         }
     }
	/**
	 * Placeholder values compared in setupUIProxy to detect that no launcher or command was
	 * chosen.
	 */
	public static final String NO_LAUNCHER_ADDED = "<No launchers added to Install Phase>";
	public static final String NO_COMMAND_SPECIFIED = "<No command specified>";

	/**
	 * Static accessors read the private fields; both return null until setupUIProxy sets them.
	 */
	public static InstallerCheckBox getLaunchCheckBox(InstallFinishPanel iFinishPanel)
	{
		return iFinishPanel.launchCheckBox;
	}

	public static String getLaunchTarget(InstallFinishPanel iFinishPanel)
	{
		return iFinishPanel.launchTarget;
	}
}
