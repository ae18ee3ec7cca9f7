/*
 * Supplies bean info for InstallerUpdateSettings, using that class's serializable property names
 * as its script properties.
 */
package com.zerog.ia.installer;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

import java.beans.BeanDescriptor;

public class InstallerUpdateSettingsBeanInfo extends SimpleScriptBeanInfo
{
	private static String [] scriptProperties;

	public String [] getScriptProperties()
	{
		// Fills the static array on the first call and returns that same array afterwards.
		if (scriptProperties == null)
		{
			scriptProperties = InstallerUpdateSettings.getSerializableProperties();
		}
		return scriptProperties;
	}

	public BeanDescriptor getBeanDescriptor()
	{
		return new BeanDescriptor(InstallerUpdateSettings.class);
	}
}
