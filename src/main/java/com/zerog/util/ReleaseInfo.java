package com.zerog.util;

public class ReleaseInfo {
    /** '0' for a release, anything else for a beta. */
    public static char getReleaseLevel() {
        return '0';
    }
}
