/*
 * Keeps the Designer's settings in one properties file in the user's home folder, shared through a
 * single cached instance. The file is read once, when the instance is built. The setters change
 * only the copy in memory, and save writes the whole set back to the file.
 */
package com.zerog.ia.installer.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The Designer's preferences: one properties file in the user's home folder.
 */
public class Preferences {
    private static Preferences preferences;
    private final File file;
    private final Properties properties = new Properties();
    private boolean unreadable;

    private Preferences(File file) {
        this.file = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            } catch (IOException e) {
                // When a file exists but fails to load, it is marked so that save refuses to
                // overwrite it with partial or empty settings.
                unreadable = true;
                e.printStackTrace();
            }
        }
    }

    public static synchronized Preferences getPreferences() {
        File file = new File(System.getProperty("user.home"), ".installer_designer.properties");
        // A new instance is built only when user.home now names a different file, and it reads
        // that file afresh; any unsaved changes in the old instance are lost.
        if (preferences == null || !preferences.file.equals(file)) {
            preferences = new Preferences(file);
        }
        return preferences;
    }

    public String getStringProperty(String key, String defaultValue) {
        // A key that is missing from the file gives defaultValue.
        return properties.getProperty(key, defaultValue);
    }

    public void setStringProperty(String key, String value) {
        // A null value removes the key, because Properties does not accept null values.
        if (value == null) {
            properties.remove(key);
        } else {
            properties.setProperty(key, value);
        }
    }

    public void save() throws IOException {
        if (unreadable) {
            throw new IOException(file + " could not be read, so it is not replaced");
        }
        try (OutputStream out = new FileOutputStream(file)) {
            properties.store(out, "Installer Designer preferences");
        }
    }
}
