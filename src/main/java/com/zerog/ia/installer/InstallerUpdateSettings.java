/*
 * Holds the installer update settings as bean properties: two flags, a download URL, and a prompt
 * title and message. The static property list names which of them are serialized, and the prompt
 * pair is also listed as externalized. Prompt text is read back through VariableFacade
 * substitution, and its setters accept free text only under the "en" locale.
 */
package com.zerog.ia.installer;

import com.zerog.ia.installer.util.VariableFacade;
import com.zerog.ia.script.AbstractScriptObject;
import com.zerog.util.IAResourceBundle;

import java.beans.BeanDescriptor;

public class InstallerUpdateSettings extends AbstractScriptObject
{
	private boolean automaticUpdate = false;
	private boolean forceInstall = true;
	private String downloadURL = "";
	public static String DEFAULT_PROMPT_TITLE = IAResourceBundle.getValue("Designer.Customizer.TInstallerUpdate.Prompt.Title.Default");
	public static String DEFAULT_PROMPT_MESSAGE = IAResourceBundle.getValue("Designer.Customizer.TInstallerUpdate.Prompt.Message.Default");
	private String promptTitle=DEFAULT_PROMPT_TITLE;
	private String promptMessage=DEFAULT_PROMPT_MESSAGE;

    /**
     * Each name must match a getter/setter pair below, because InstallerUpdateSettingsBeanInfo
     * reuses this array as its script properties.
     */
    public static String[] getSerializableProperties() {
		return new String[] {
			"automaticUpdate",
			"forceInstall",
			"downloadURL",
			"promptTitle",
			"promptMessage"
		};
    }
    
    public String[] getExternalizedProperties() {
        return new String[] {
            "promptTitle",
            "promptMessage",
        };
    }

	public BeanDescriptor getBeanDescriptor()
	{
		return new BeanDescriptor(InstallerUpdateSettings.class);	
	}

	public boolean isAutomaticUpdate()
	{
		return automaticUpdate;
	}

	public boolean getAutomaticUpdate()
	{
		return automaticUpdate;
	}

	public void setAutomaticUpdate(boolean automaticUpdate)
	{
		this.automaticUpdate = automaticUpdate;
	}

	public boolean isForceInstall()
	{
		return forceInstall;
	}

	public boolean getForceInstall()
	{
		return forceInstall;
	}

	public void setForceInstall(boolean forceInstall)
	{
		this.forceInstall = forceInstall;
	}

	public String getDownloadURL()
	{
		return downloadURL;
	}

	public void setDownloadURL(String downloadURL)
	{
		this.downloadURL = downloadURL;
	}

    public String getPromptTitle()
    {
        // The stored text goes through substitute on every read, so callers get the substituted
        // form rather than the raw value.
        return VariableFacade.getInstance().substitute(promptTitle);
    }

    public void setPromptTitle(String promptTitle)
    {
        // Under the "en" locale any value, even null, is stored. Under other locales a value
        // replaces the current one only if its trimmed form is wrapped in "$L{...}": "$L{title}"
        // is kept, and "Update" is silently ignored.
        if (IAResourceBundle.getDesiredLocale().toString().equals("en")) {
            this.promptTitle = promptTitle;
        } else if (promptTitle != null && promptTitle.trim().startsWith("$L{") && promptTitle.trim().endsWith("}")) {
            this.promptTitle = promptTitle;
        }
    }

    public String getPromptMessage()
    {
        return VariableFacade.getInstance().substitute(promptMessage);
    }

    public void setPromptMessage(String promptMessage)
    {
        if (IAResourceBundle.getDesiredLocale().toString().equals("en")) {
          this.promptMessage = promptMessage;
        } else if (promptMessage != null && promptMessage.trim().startsWith("$L{") && promptMessage.trim().endsWith("}")) {
            this.promptMessage = promptMessage;
        }
    }

}
