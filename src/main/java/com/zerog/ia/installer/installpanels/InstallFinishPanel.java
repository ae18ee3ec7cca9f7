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

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.Beans;
import java.io.File;
import java.io.IOException;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

import unnamed.MacAppPathUtil;
import unnamed.GridBagPanel;
import unnamed.InstallerStyle;
import unnamed.ComponentFactory;
import unnamed.AccessibilitySettings;
import unnamed.RadioButtonGroup;
import unnamed.InstallerLabel;
import unnamed.InstallerRadioButton;
import unnamed.InstallerTextArea;
import unnamed.AccessibleButton;
import unnamed.InstallerCheckBox;
import unnamed.InstallerLog;
import unnamed.AccessibleTextComponent;

public class InstallFinishPanel extends ZGInstallPanelProxy implements ItemListener
{

	public static final String REBOOT_SUCCESS_VARIABLE_NAME = "$RESTART_NEEDED$";
	public static final String INSTALL_SUCCESS_VARIABLE_NAME = "$INSTALL_SUCCESS$";
    private InstallerRadioButton restartYesButton;
    private InstallerRadioButton restartNoButton;
    private RadioButtonGroup restartButtonGroup;
    private InstallerLabel rebootMessageLabel;
    private InstallerCheckBox launchCheckBox;
    private String launchTarget;

    public InstallFinishPanel(InstallPanelAction installpanelaction)
    {
        super(installpanelaction);
    }

    public String getTitleProxy()
    {
        String s = ((InstallFinishAction)panelAction).getWindowTitle();
        s = VariableFacade.getInstance().substitute(s);
        return s;
    }

    public boolean setupUIProxy(CustomCodePanelProxy custompanelproxy)
    {
        if (Beans.isDesignTime())
            contentPanel.removeAll();
        String s = getInstallMessage();
        s = VariableFacade.getInstance().substitute(s);
        String s3 = VariableFacade.getInstance().substitute("$USER_REQUESTED_RESTART$");
        int i = 0;

        if (hasStatusMessage())
        {
            InstallerTextArea jtextarea = ComponentFactory.createTextArea(false);
            jtextarea.setFont(InstallerStyle.getTextFont());
            jtextarea.setForeground(InstallerStyle.getTextColor());
            jtextarea.setEditable(false);
            jtextarea.setText(BidiUtilFactory.getInstance().applyTextOrientation(s));

            if (jtextarea != null)
            {
                AccessibleTextComponent accessurl = (AccessibleTextComponent)jtextarea;
                accessurl.setComponentId("LBL_1");

                if (AccessibilitySettings.isToolTipsEnabled())
                    accessurl.setToolTipText(accessurl.getAccessibleToolTip());
                else
                    accessurl.setToolTipText(null);
            }

            jtextarea.setComponentOrientation(BidiUtilFactory.getInstance().getPreferredOrientation());
            jtextarea.setBackground(contentPanel.getBackground());

			if (com.zerog.util.ZGUtil.UNIX_AIX || com.zerog.util.ZGUtil.UNIX_HPUX)
			{
				jtextarea.setForeground(java.awt.SystemColor.black);
			}
			contentPanel.add((Component)jtextarea, 0, i, 1, 1, 1, new Insets(0, 0, 0, 0), gridConstraints.NORTHWEST, 1.0, 1.0);
			i++;
            ZGUtil.makePanelTransparent((JComponent)jtextarea);
            ZGUtil.makePanelTransparent((JComponent)contentPanel);
        }

        String s1 = ((InstallFinishAction)panelAction).getLaunchText();
        s1 = VariableFacade.getInstance().substitute(s1);

        if (s1.length() == 0 || s1 == null)
            s1 = IAResourceBundle.getValue("InstallFinishAction.launchTextField");

        if (((InstallFinishAction)panelAction).getRadioSelected() == 0 && ((InstallFinishAction)panelAction).getLaunchComboBox() != null && !((InstallFinishAction)panelAction).getLaunchComboBox().equals("<No launchers added to Install Phase>"))
        {
            if (com.zerog.util.ZGUtil.WIN32)
                launchTarget = VariableFacade.getInstance().substitute(((InstallFinishAction)panelAction).getLaunchComboBox()) + ".exe";
            else if (com.zerog.util.ZGUtil.MACOSX || com.zerog.util.ZGUtil.MACOS)
            {
                launchTarget = VariableFacade.getInstance().substitute(((InstallFinishAction)panelAction).getLaunchComboBox()) + ".app";
                
                launchTarget = launchTarget.replace('\\', '/');

                String s8 = launchTarget;
                launchTarget = launchTarget.replace(" ", "\\ ");
                String s12 = MacAppPathUtil.getBundleName(s8);
                launchTarget = MacAppPathUtil.buildLaunchPath(launchTarget, s12, false);
            }
            else
            {
                launchTarget = VariableFacade.getInstance().substitute(((InstallFinishAction)panelAction).getLaunchComboBox());
                launchTarget = launchTarget.replace('\\', '/');
                launchTarget = launchTarget.replace(" ", "\\ ");
            }
        }
        else if (((InstallFinishAction)panelAction).getRadioSelected() == 1 && ((InstallFinishAction)panelAction).getLaunchCommandLine() != null && !((InstallFinishAction)panelAction).getLaunchCommandLine().equals("<No command specified>"))
        {
            launchTarget = VariableFacade.getInstance().substitute(((InstallFinishAction)panelAction).getLaunchCommandLine());
            launchTarget = launchTarget.replace('\\', '/');
        }

        if (launchTarget != null && launchTarget.length() > 0)
        {
            String s2 = null;

            if (((InstallFinishAction)panelAction).getRadioSelected() == 0)
                s2 = launchTarget.replace("\\ ", " ");
            else if (((InstallFinishAction)panelAction).getRadioSelected() == 1)
                s2 = launchTarget;

            final String sf = s2;
            File file = new File(s2);

            if (VariableFacade.getInstance().substitute("$INSTALL_SUCCESS$").equalsIgnoreCase("SUCCESS") && !showsRestartSection() && ((InstallFinishAction)panelAction).getLaunchCheckBox() && (((InstallFinishAction)panelAction).getRadioSelected() == 0 && file.exists() || ((InstallFinishAction)panelAction).getRadioSelected() == 1))
            {
                launchCheckBox = new InstallerCheckBox(s1);
                launchCheckBox.setSelected(true);
                launchCheckBox.setComponentOrientation(BidiUtilFactory.getInstance().getPreferredOrientation());
                contentPanel.add(launchCheckBox, 0, i, 1, 1, 2, new Insets(0, 5, 0, 0), gridConstraints.SOUTHEAST, 0.0, 0.0);

                if (s2.contains(" ") && !com.zerog.util.ZGUtil.WIN32 && ((InstallFinishAction)panelAction).getRadioSelected() == 0)
                    AAMgr.getInstance().getAAFrame().getButtonPanel().getNextButton().addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent actionevent) {
                            if (launchCheckBox.isSelected()) {       
                            	 try {
                                     String args[] = {sf};
                                     Runtime.getRuntime().exec(args);
                                 } catch (IOException e1) {
                                     InstallerLog.logError((new StringBuilder()).append(IAResourceBundle.getValue("InstallFinishAction.launchException")).append(sf).toString());
                               }
                            }
                        }
                    });
                else
                    AAMgr.getInstance().getAAFrame().getButtonPanel().getNextButton().addActionListener(new ActionListener() {

                        public void actionPerformed(ActionEvent actionevent) {
                            if (launchCheckBox.isSelected()) {
                            	String cmdString = VariableFacade.getInstance().substitute(launchTarget, false);
                                String as1[] = ZGUtil.getArgArray(cmdString);

                                for (int i1 = 0; i1 < as1.length; i1++)
                                    as1[i1] = VariableFacade.getInstance().substitute(as1[i1], false);

                                ZGUtil.formatCommandsForPlatform(as1);
                                String s20 = as1[0];

                                String as2[] = new String[as1.length - 1];

                                for (int j1 = 1; j1 < as1.length; j1++)
                                    as2[j1 - 1] = as1[j1];

                                ZGUtil.commandExec(s20, as2, false);
                            }
                        }
                    });
            }
        }

        if (showsRestartSection())
        {
            if (shouldShowRestartChoice())
            {
                restartYesButton = ComponentFactory.createRadioButton(IAResourceBundle.getValue("UFinal.restartYesMessage"));
                restartNoButton = ComponentFactory.createRadioButton(IAResourceBundle.getValue("UFinal.restartNoMessage"));

				if ((s3 == null) || ("".equals(s3)))
				{
					restartYesButton.setSelected(true);
					restartNoButton.setSelected(false);
				}
				else
				{
					if (s3 != null)
					{
						if ("YES".equals(s3))
						{
							restartYesButton.setSelected(true);
							restartNoButton.setSelected(false);
						}
						else if ("NO".equals(s3))
						{
							restartYesButton.setSelected(false);
							restartNoButton.setSelected(true);
						}
					}
				}

                restartButtonGroup = ComponentFactory.createButtonGroup();
                restartButtonGroup.add(restartYesButton);
                restartButtonGroup.add(restartNoButton);
            }

            if (showsBothMessages())
            {
                rebootMessageLabel = new InstallerLabel(VariableFacade.getInstance().substitute(getRebootMessage()));
                contentPanel.add(rebootMessageLabel, 0, i, 1, 1, 2, new Insets(0, 0, 0, 0), gridConstraints.SOUTHWEST, 0.0, 0.0);
                i++;
            }

            if (shouldShowRestartChoice())
            {
                int j = 10;

                if (showsBothMessages())
                    j = 0;

                contentPanel.add((Component)restartYesButton, 0, i, 1, 1, 2, new Insets(j, 5, 0, 0), gridConstraints.SOUTHEAST, 0.0, 0.0);
                i++;
                contentPanel.add((Component)restartNoButton, 0, i, 1, 1, 2, new Insets(0, 5, 0, 0), gridConstraints.SOUTHEAST, 0.0, 0.0);
                i++;
                restartNoButton.addItemListener(this);
                restartYesButton.addItemListener(this);

				if ((s3 == null) || ("".equals(s3)))
				{
					restartYesButton.setSelected(true);
					restartNoButton.setSelected(false);
				}
				else
				{
					if (s3 != null)
					{
						if ("YES".equals(s3))
						{
							restartYesButton.setSelected(true);
							restartNoButton.setSelected(false);
						}
						else if ("NO".equals(s3))
						{
							restartYesButton.setSelected(false);
							restartNoButton.setSelected(true);
						}
					}
				}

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
            showToolTips2(AccessibilitySettings.isToolTipsEnabled());
        }
        catch (Exception exception1)
        {
            InstallerLog.logDebug("Failed to showToolTips()");
        }

        return true;
    }



    private String getRebootMessage()
    {
        String s = "";
        InstallFinishAction installfinishaction = (InstallFinishAction)panelAction;
        String s1 = getInstallStatusMessage();
        String s2 = getRebootStatusMessage();

        if (installfinishaction.getShowsInstallStatusMessage() && installfinishaction.getShowsRebootStatusMessage() && s1 != null && !s1.equals(""))
            s = s2;

        return s;
    }

    private String getInstallMessage()
    {
        String s = "";
        InstallFinishAction installfinishaction = (InstallFinishAction)panelAction;
        String s1 = getInstallStatusMessage();

        if (showsInstallMessage())
            s = getInstallStatusMessage();
        else if (showsRebootMessage())
            s = getRebootStatusMessage();

        return s;
    }

    private String getInstallStatusMessage()
    {
        String s = "";
        InstallFinishAction installfinishaction = (InstallFinishAction)panelAction;
        String s1 = VariableFacade.getInstance().substitute("$INSTALL_SUCCESS$");

        if (Beans.isDesignTime() && s1.equals("$INSTALL_SUCCESS$"))
            s1 = "SUCCESS";

        if (s1 == null || "".equals(s1.trim()))
            s1 = "SUCCESS";

        s = installfinishaction.getMessageTextForVariableString(s1);
        return s;
    }

    private String getRebootStatusMessage()
    {
        String s = VariableFacade.getInstance().substitute("$RESTART_NEEDED$");
        return ((InstallFinishAction)panelAction).getMessageTextForVariableString(s);
    }

    public void preparePanelProxy()
    {
    }

    public void itemStateChanged(ItemEvent itemevent)
    {
        String s = ((AbstractButton)itemevent.getSource()).getText();

        if (itemevent.getStateChange() == 1)
        {
            if (s.equals(IAResourceBundle.getValue("UFinal.restartYesMessage")))
                VariableFacade.getInstance().setVariable("$USER_REQUESTED_RESTART$", "YES");
            else if (s.equals(IAResourceBundle.getValue("UFinal.restartNoMessage")))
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

    private boolean shouldShowRestartChoice()
    {
        return ((InstallFinishAction)panelAction).getAllowUserChoice() && com.zerog.util.ZGUtil.WIN32 && isRebootRequired() && ((InstallFinishAction)panelAction).getShowsRebootStatusMessage();
    }

    private boolean showsRebootMessage()
    {
        String s = getRebootStatusMessage();
        return s != null && !s.equals("") && ((InstallFinishAction)panelAction).getShowsRebootStatusMessage() && com.zerog.util.ZGUtil.WIN32;
    }

    private boolean showsInstallMessage()
    {
        String s = getInstallStatusMessage();
        return s != null && !s.equals("") && ((InstallFinishAction)panelAction).getShowsInstallStatusMessage();
    }

    private boolean showsBothMessages()
    {
        return showsRebootMessage() && showsInstallMessage();
    }

    private boolean showsRestartSection()
    {
        return shouldShowRestartChoice() || showsBothMessages();
    }

    public String getAccessibleDescriptionProxy()
    {
        return getInstallMessage();
    }

    private void setComponentIds() 
	{
        if(restartYesButton != null)
        {
            AccessibleButton accessurlabstractbutton = (AccessibleButton)restartYesButton;
            ((AccessibleButton) accessurlabstractbutton).setComponentId("RDOBTN_1");
        }
        if(restartNoButton != null)
        {
			AccessibleButton accessurlabstractbutton1 = (AccessibleButton)restartNoButton;
            ((AccessibleButton) accessurlabstractbutton1).setComponentId("RDOBTN_2");
        }
    }

    private void showToolTips2(boolean flag) {
         if(flag) {
             if(restartYesButton != null)
             {
				AccessibleButton accessurlabstractbutton = (AccessibleButton)restartYesButton;
                accessurlabstractbutton.setToolTipText(((AccessibleButton) accessurlabstractbutton).getAccessibleToolTip());
             }
             if(restartNoButton != null)
             {
				AccessibleButton accessurlabstractbutton1 = (AccessibleButton)restartNoButton;
                accessurlabstractbutton1.setToolTipText(((AccessibleButton) accessurlabstractbutton1).getAccessibleToolTip());
             }
         } else {
             if(restartYesButton != null)
                 ((AccessibleButton)restartYesButton).setToolTipText(null);
             if(restartNoButton != null)
                 ((AccessibleButton)restartNoButton).setToolTipText(null);
         }
     }
	public static final String NO_LAUNCHER_ADDED = "<No launchers added to Install Phase>";
	public static final String NO_COMMAND_SPECIFIED = "<No command specified>";

	public static InstallerCheckBox getLaunchCheckBox2(InstallFinishPanel iFinishPanel)
	{
		return iFinishPanel.launchCheckBox;
	}

	public static String getLaunchTarget(InstallFinishPanel iFinishPanel)
	{
		return iFinishPanel.launchTarget;
	}
}
