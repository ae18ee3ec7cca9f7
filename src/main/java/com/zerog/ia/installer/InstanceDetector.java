package com.zerog.ia.installer;

import com.zerog.ia.installer.util.Version;
import com.zerog.registry.FeatureDescriptor;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import unnamed.InstalledFile;
import unnamed.ProductDescriptor;
import unnamed.FeatureRegistry;
import unnamed.ProductRegistry;
import unnamed.Logger;

/**
 * Lazily created single instance that finds registry entries for the running product.
 */
public class InstanceDetector
{
	private static InstanceDetector instance;
	/**
	 * Set through setIDefinition; while null or not defined by version, every entry with the
	 * product ID counts.
	 */
	private transient InstanceDefinition definition;
	
	private InstanceDetector()
	{
	}
	
	public static InstanceDetector getInstance()
	{
		if (instance == null)
		{
			instance = new InstanceDetector();
		}
		return instance;
	}
	
	public int getNumberOfInstancesAlreadyInstalledOnHost(Installer installer)
	{
		ArrayList list = getAlreadyInstalledInstances(installer);
		if (list == null)
		{
			return 0;
		}
		return list.size();
	}

	public int getNumberOfUpgradedInstancesAlreadyInstalledOnHost(Installer installer)
	{
		ArrayList list = getAlreadyInstalledUpgradedInstances(installer);
		if (list == null)
		{
			return 0;
		}
		return list.size();
	}


	public ArrayList getAlreadyInstalledInstances(Installer installer)
	{
		ArrayList list = new ArrayList();
		// Read once before scanning the registry.
		boolean isDefinedByVersion = isDefinedByVersion();
	
		Logger.log("Detecting Installed Instances ...");

		ProductRegistry registry = ProductRegistry.getInstance();
		
		//If getFeatureRegistry is null, I know that the Product Registry has not been loaded. Here I load the product Registry.
		//I assume that if the FeatureRegistry is empty then the Product Registry is also empty
		if (registry.getFeatureRegistry() == null)
		{
			// The registry is loaded on demand when its feature registry is still null.
			registry.load(installer, true);
		}
		
		Enumeration products = registry.getProducts();
		while (products != null && products.hasMoreElements())
		{
			ProductDescriptor currentDescriptor = (ProductDescriptor) products.nextElement();
			// Entries match on the product ID string. The version filter applies only when the
			// definition is by version.
			if (currentDescriptor.getProductId().toString().equals(installer.getInstallerInfoData().getProductID().toString()))
			{
				if (isDefinedByVersion == true)
				{
					Version runningVersion = installer.getInstallerInfoData().getProductVersion();
					Version installedVersion = new Version(currentDescriptor.getVersion());
					if (shouldAddBasedOnVersion(definition, runningVersion, installedVersion) == true)
					{
						list.add(currentDescriptor);
					}
				}
				else
				{	
					//If not defined by version, then add all instances regardless of major/minor version
					list.add(currentDescriptor);
				}
			}
		}

		return list;	
	}
	
	//Looks at all the already installed instances and get all of those that are the exact version as the upgrader. 
	public ArrayList getAlreadyInstalledUpgradedInstances(Installer installer)
	{
		ArrayList list = new ArrayList();

		Logger.log("Detecting Upgraded Installed Instances ...");

		ProductRegistry registry = ProductRegistry.getInstance();

		//If getFeatureRegistry is null, I know that the Product Registry has not been loaded. Here I load the product Registry.
		//I assume that if the FeatureRegistry is empty then the Product Registry is also empty
		if (registry.getFeatureRegistry() == null)
		{
			registry.load(installer, true);
		}

		Enumeration products = registry.getProducts();
		while (products != null && products.hasMoreElements())
		{
			ProductDescriptor currentDescriptor = (ProductDescriptor) products.nextElement();
			if (currentDescriptor.getProductId().toString().equals(installer.getInstallerInfoData().getProductID().toString()))
			{
				Version installerVer = installer.getInstallerInfoData().getProductVersion();
				Version regVer = new Version(currentDescriptor.getVersion());
				// Only entries with exactly the installer's version are collected.
				if (installerVer.equalsTo(regVer))
				{
					list.add(currentDescriptor);
				}
			}
		}
		return list;	
	}
	
	/**
	 * Equal versions always count; otherwise definition must be non-null. Value 20 compares major
	 * first, 21 major then minor, 22 major, minor, then revision; each counts on a greater part,
	 * or on equal parts with running >= installed. Any other value counts on running >= installed
	 * alone. With 21: running 3.1.0 against 2.9.5 counts, against 3.2.0 does not.
	 */
	public boolean shouldAddBasedOnVersion(InstanceDefinition definition, Version runningVersion, Version installedVersion)
	{
		if (runningVersion.equalsTo(installedVersion))
		{
			return true;
		}
		if (definition.getVersionPartIdentifiesInstance() == 20)
		{
			if (runningVersion.getMajor() > installedVersion.getMajor())
			{
				return true;
			}
			if (runningVersion.getMajor() == installedVersion.getMajor())
			{
				if (runningVersion.greaterThanOrEqualTo(installedVersion) == true)
				{
					return true;
				}
			}
		}
		else if (definition.getVersionPartIdentifiesInstance() == 21)
		{
			if (runningVersion.getMajor() > installedVersion.getMajor())
			{
				return true;
			}
			if (runningVersion.getMajor() == installedVersion.getMajor())
			{
				if (runningVersion.getMinor() > installedVersion.getMinor())
				{
					return true;
				}
				if (runningVersion.getMinor() == installedVersion.getMinor())
				{
					if (runningVersion.greaterThanOrEqualTo(installedVersion) == true)
					{
						return true;
					}
				}
			}
		}
		else if (definition.getVersionPartIdentifiesInstance() == 22)
		{
			if (runningVersion.getMajor() > installedVersion.getMajor())
			{
				return true;
			}
			if (runningVersion.getMajor() == installedVersion.getMajor())
			{
				if (runningVersion.getMinor() > installedVersion.getMinor())
				{
					return true;
				}
				if (runningVersion.getMinor() == installedVersion.getMinor())
				{
					if (runningVersion.getRevision() > installedVersion.getRevision())
					{
						return true;
					}
					if (runningVersion.getRevision() == installedVersion.getRevision())
					{
						if (runningVersion.greaterThanOrEqualTo(installedVersion) == true)
						{
							return true;
						}
					}
				}
			}
		}
		else
		{
			if (runningVersion.greaterThanOrEqualTo(installedVersion) == true)
			{
				return true;
			}
		}
		return false;
	}
	
	public Vector getAlreadyInstalledInstanceNamesVector(Installer installer)
	{
		// Names are installation paths in registry order; null descriptors are skipped.
		ArrayList instances = getAlreadyInstalledInstances(installer);
		Vector names = new Vector();
		if (instances != null)
		{
			Iterator i = instances.iterator();
			while (i.hasNext())
			{
				ProductDescriptor current = ((ProductDescriptor)i.next());
				if (current != null)
				{
					names.add(current.getInstallationPath());
				}
			}
		}
		return names;
	}
	
	/**
	 * Returns the first entry of this product whose installation path equals the given string
	 * exactly, or null.
	 */
	public ProductDescriptor getCorrespondingProductDescriptor(Installer installer, String installationPath)
	{
		ProductRegistry registry = ProductRegistry.getInstance();

		//If getFeatureRegistry is null, I know that the Product Registry has not been loaded. Here I load the product Registry.
		//I assume that if the FeatureRegistry is empty then the Product Registry is also empty
		if (registry.getFeatureRegistry() == null)
		{
			registry.load(installer, true);
		}

		Enumeration products = registry.getProducts();
		while (products != null && products.hasMoreElements())
		{
			ProductDescriptor currentDescriptor = (ProductDescriptor) products.nextElement();
			if (currentDescriptor.getProductId().toString().equals(installer.getInstallerInfoData().getProductID().toString()))
			{
				if (currentDescriptor.getInstallationPath().equals(installationPath) == true)
				{
					return currentDescriptor;
				}
			}
		}
		return null;
	}
	
	public String getUninstallerLocation(Installer installer, String installationPath)
	{
		String uninstallerLocation = null;
		ProductDescriptor descriptor = getCorrespondingProductDescriptor(installer, installationPath);
		if (descriptor != null)
		{
			FeatureRegistry featReg = ProductRegistry.getInstance().getFeatureRegistry();
			// Every file of every feature is scanned; the last path ending with the uninstaller's
			// destination name wins. The result is null when no descriptor or file matches.
			Enumeration featuresEnum = featReg.getFeatures(descriptor);
			while (featuresEnum != null && featuresEnum.hasMoreElements())
			{
				Enumeration featureFiles = featReg.getFeatureFiles( (FeatureDescriptor) featuresEnum.nextElement());

				while (featureFiles != null && featureFiles.hasMoreElements())
				{
					InstalledFile file = (InstalledFile) featureFiles.nextElement();

					// Entries without a name are skipped.
					if (file != null && file.getName()!= null)
					{
						if (file.getInstallationPath().endsWith(installer.getUninstaller().getDestinationName()) == true)
						{
							uninstallerLocation = file.getInstallationPath();
						}
					}
				}
			}
		}
		return uninstallerLocation;
	}

	public InstanceDefinition getIDefinition()
	{
		return definition;
	}
	public void setIDefinition(InstanceDefinition definition)
	{
		this.definition = definition;
	}

	private boolean isDefinedByVersion()
	{
		// Only an instance definition by value 11 turns on the version filter.
		if (definition!=null && definition.getInstanceDefinitionBy() == 11)
		{
			return true;
		}
		return false;
	}
	
	public boolean isThisOvertopInstallationBasedOnLocation(Installer installer, String destination)
	{
		// Only instances that pass the version filter are compared, by exact path string.
		ArrayList list = getAlreadyInstalledInstances(installer);
		if (list != null && list.size() > 0)
		{
			for (int j = 0; j < list.size(); j++)
			{
				ProductDescriptor currentDesc = (ProductDescriptor)list.get(j);
				if (currentDesc.getInstallationPath().equals(destination) == true)
				{
					return true;
				}
			}
			return false;
		}
		else
		{
			return false;
		}
	}
	
	//Besides matching the registered installation path, the physical location must also exist
	public boolean isThisOvertopInstallationBasedOnPhysicalLocation(Installer installer, String destination)
	{
		ArrayList list = getAlreadyInstalledInstances(installer);
		if (list != null && list.size() > 0)
		{
			for (int j = 0; j < list.size(); j++)
			{
				ProductDescriptor currentDesc = (ProductDescriptor)list.get(j);
				if (currentDesc.getInstallationPath().equals(destination) == true)
				{
					// Besides the registry match, the destination must exist on disk.
					File file = new File(destination);
					if (file.exists() == true)
					{
						return true;
					}
				}
			}
			return false;
		}
		else
		{
			return false;
		}
	}


	//Looks at all the already installed instances and get all of those that have the same upgrade code
	public ArrayList getAlreadyInstalledInstancesBasedOnUpgradeCode(Installer installer)
	{
		ArrayList list = new ArrayList();
		boolean isDefinedByVersion = isDefinedByVersion();
	
		Logger.log("Detecting Installed Instances ...");

		ProductRegistry registry = ProductRegistry.getInstance();
		
		//If getFeatureRegistry is null, I know that the Product Registry has not been loaded. Here I load the product Registry.
		//I assume that if the FeatureRegistry is empty then the Product Registry is also empty
		if (registry.getFeatureRegistry() == null)
		{
			registry.load(installer, true);
		}
		
		Enumeration products = registry.getProducts();
		while (products != null && products.hasMoreElements())
		{
			ProductDescriptor currentDescriptor = (ProductDescriptor) products.nextElement();
			// Matches on upgrade code alone; product ID and the version definition are not
			// checked.
			if (currentDescriptor.getUpgradeCode().toString().equals(installer.getInstallerInfoData().getUpgradeCode().toString()))
			{
				list.add(currentDescriptor);
			}
		}

		return list;	
	}
}
