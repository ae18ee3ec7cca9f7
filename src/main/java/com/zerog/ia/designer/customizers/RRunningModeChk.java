package com.zerog.ia.designer.customizers;

public class RRunningModeChk {
    /** The phase tab shown in the Designer: 1 pre-install to 6 post-uninstall. */
    public static int selectedTabInDesigner;
}
