package com.zerog.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;

/**
 * The English strings of the installer and the Designer, from one properties file.
 */
public class IAResourceBundle {
    private static Properties strings;

    public static synchronized String getValue(String key) {
        // Loaded once, on first use; synchronized so two threads never load it twice. A missing or
        // unreadable file leaves it empty.
        if (strings == null) {
            strings = new Properties();
            try (InputStream in = IAResourceBundle.class.getResourceAsStream("IAResourceBundle.properties")) {
                if (in != null) {
                    strings.load(in);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // An unknown key comes back as itself, never null.
        return strings.getProperty(key, key);
    }

    /** The language of the running installer, without country. */
    public static Locale getDesiredLocale() {
        // The country is dropped, e.g. fr_CA becomes fr.
        return new Locale(Locale.getDefault().getLanguage());
    }

    public static Locale getDesignerLocale() {
        return Locale.getDefault();
    }
}
