package com.zerog.ia.api.pub;

/**
 * What a panel is handed when its user interface is set up; the panels call nothing on it.
 */
public class CustomCodePanelProxy {
}
