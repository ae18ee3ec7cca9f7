package com.zerog.ia.api.priv;

/**
 * What an installer author writes to talk to the user on the terminal during the install.
 * An implementation is a bean (public no-argument constructor), so a project file can name it.
 */
public interface InstallConsole {

    void executeConsole() throws Exception;
}
