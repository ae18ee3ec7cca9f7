package com.zerog.ia.installer;

/**
 * A container of actions; the root of each of the installer's trees.
 */
public class ActionGroup extends Action {
    private String name = "Action Group";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVisualNameSelf() {
        return name;
    }

    public IAStatus installSelf() {
        return null;
    }
}
