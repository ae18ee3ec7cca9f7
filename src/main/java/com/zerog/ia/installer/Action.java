/*
 * Base of install actions, whose toString is the visual name shown in trees.
 */
package com.zerog.ia.installer;

public abstract class Action extends InstallablePiece {
    public String toString() {
        return getVisualNameSelf();
    }
}
