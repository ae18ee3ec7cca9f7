package com.zerog.ia.installer;

import unnamed.ArgumentParser;

/**
 * This is a simple main class that enables an IA Application to call this
 * method to start. There is only a single method where all control passes 
 * to the controlling class for the installer tree at runtime.
 */
public class Main {

	/**
	 * To get the command line arguments from anywhere
	 */
	public static String[] cmdLineArgs = new String[0];

    public static void main(String args[]) throws Throwable {

			// Parse arguments
			String[] result = ArgumentParser.parseArgs(args);
			// The parsed arguments, not the raw ones, are kept in cmdLineArgs before the life
			// cycle starts, so other code can read them.
			Main.cmdLineArgs = result;
	    
	    LifeCycleManager LCM = new LifeCycleManager();
		LCM.executeApplication(result);
    }
}
