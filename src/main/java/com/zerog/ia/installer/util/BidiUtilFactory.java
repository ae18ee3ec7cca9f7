package com.zerog.ia.installer.util;

import com.zerog.util.IAResourceBundle;

import java.awt.ComponentOrientation;

/**
 * Text direction of the installer's language: left to right unless the language is written right to left.
 */
public class BidiUtilFactory {
    private static BidiUtilFactory instance;

    public static synchronized BidiUtilFactory getInstance() {
        if (instance == null) {
            instance = new BidiUtilFactory();
        }
        return instance;
    }

    public ComponentOrientation getPreferredOrientation() {
        // The locale is read on each call, so a change of language applies without a new instance.
        return ComponentOrientation.getOrientation(IAResourceBundle.getDesiredLocale());
    }

    /** Embeds the text right to left (U+202B … U+202C) where the language needs it. */
    public String applyTextOrientation(String text) {
        // In a right-to-left language, null text becomes "null" between the marks.
        return getPreferredOrientation().isLeftToRight() ? text : "\u202B" + text + "\u202C";
    }
}
