/*
 * Checks that update settings saved in a project file write only serializable properties and come
 * back with variables substituted each time they are read, and that outside English only localized
 * prompt texts are used.
 */
package com.zerog.ia.installer;

import static org.junit.Assert.*;

import com.zerog.ia.installer.util.VariableFacade;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class InstallerUpdateSettingsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void settingsComeBackFromTheProjectFile() throws Exception {
        Installer installer = new Installer();
        InstallerUpdateSettings settings = installer.getInstallerUpdateSettings();
        settings.setAutomaticUpdate(true);
        settings.setForceInstall(false);
        settings.setDownloadURL("http://example.com/update");
        settings.setPromptTitle("$UPDATE_PRODUCT$ update");
        File project = tmp.newFile("p.iap_xml");
        installer.save(project);

        String xml = new String(Files.readAllBytes(project.toPath()), "UTF-8");
        int start = xml.indexOf("<void property=\"installerUpdateSettings\"");
        // The indentation of the opening tag finds its own closing tag, so nested void elements do
        // not end the slice early.
        String indent = xml.substring(xml.lastIndexOf('\n', start) + 1, start);
        String part = xml.substring(xml.indexOf('>', start), xml.indexOf("\n" + indent + "</void>", start));
        Matcher m = Pattern.compile("property=\"(\\w+)\"").matcher(part);
        int written = 0;
        for (; m.find(); written++) {
            // Each property written inside the settings must be in the serializable list.
            assertTrue(m.group(1), Arrays.asList(InstallerUpdateSettings.getSerializableProperties()).contains(m.group(1)));
        }
        // The count matches the four values set above.
        assertEquals(4, written);

        // Set after saving and before reading, so the title is substituted when read, not when
        // written.
        VariableFacade.getInstance().setVariable("UPDATE_PRODUCT", "Widget");
        try {
            InstallerUpdateSettings loaded = Installer.load(project).getInstallerUpdateSettings();
            assertTrue(loaded.isAutomaticUpdate());
            assertFalse(loaded.isForceInstall());
            assertEquals("http://example.com/update", loaded.getDownloadURL());
            assertEquals("Widget update", loaded.getPromptTitle());
            assertEquals(InstallerUpdateSettings.DEFAULT_PROMPT_MESSAGE, loaded.getPromptMessage());
            // Two values that name each other: each is substituted once, then stays as written.
            VariableFacade.getInstance().setVariable("UPDATE_PRODUCT", "$UPDATE_VENDOR$ Widget");
            VariableFacade.getInstance().setVariable("UPDATE_VENDOR", "Acme of $UPDATE_PRODUCT$");
            // Traced: "$UPDATE_PRODUCT$ update" becomes "$UPDATE_VENDOR$ Widget update", then
            // "Acme of $UPDATE_PRODUCT$ Widget update", and stops there.
            assertEquals("Acme of $UPDATE_PRODUCT$ Widget update", loaded.getPromptTitle());
        } finally {
            // Null clears both variables so they do not reach other tests.
            VariableFacade.getInstance().setVariable("UPDATE_PRODUCT", null);
            VariableFacade.getInstance().setVariable("UPDATE_VENDOR", null);
        }
    }

    @Test
    public void outsideEnglishOnlyLocalizedTextsAreTaken() {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            InstallerUpdateSettings settings = new InstallerUpdateSettings();
            settings.setPromptTitle("Plain");
            // Under a German locale, plain text is replaced by the default title while a $L{...}
            // key is kept.
            assertEquals(InstallerUpdateSettings.DEFAULT_PROMPT_TITLE, settings.getPromptTitle());
            settings.setPromptTitle("$L{update.title}");
            assertEquals("$L{update.title}", settings.getPromptTitle());
        } finally {
            // Restored in finally so other tests run under the original locale.
            Locale.setDefault(locale);
        }
    }
}
