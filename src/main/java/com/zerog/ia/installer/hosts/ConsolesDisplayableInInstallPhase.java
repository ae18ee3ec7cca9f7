package com.zerog.ia.installer.hosts;

/**
 * Marks an action that talks to the user on the terminal during the install phase.
 */
public interface ConsolesDisplayableInInstallPhase {
}
