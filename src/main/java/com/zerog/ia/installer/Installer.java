/*
 * Holds an installer project in memory and moves it to and from an XML project file through the
 * java.beans encoder and decoder. A project has product data, update settings and six trees, each
 * an InstallPiece. Each tree passes through attach when it is set, so that tree and every piece
 * below it point back to this installer and to their visual parents. load repeats that linking for
 * all six trees after decoding. The constructor builds a project with empty action groups and a
 * default uninstaller file action.
 */
package com.zerog.ia.installer;

import com.zerog.util.IAResourceBundle;

import java.beans.ExceptionListener;
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * An installer project: its product, update settings and six trees. A project file
 * (.iap_xml) is this bean written by java.beans.XMLEncoder.
 */
public class Installer {
    /** The development status shown beside the product name; null in a release. */
    public static String devStatus = null;
    private static String keyInfo;
    private InstallerInfoData installerInfoData = new InstallerInfoData();
    private InstallerUpdateSettings installerUpdateSettings = new InstallerUpdateSettings();
    private InstallPiece preInstallActions;
    private InstallPiece installActions;
    private InstallPiece postInstallActions;
    private InstallPiece preUninstallActions;
    private FileAction uninstaller;
    private InstallPiece postUninstallActions;

    /**
     * Each tree is set through its setter, so even a freshly built project has all six trees
     * linked to this installer.
     */
    public Installer() {
        setPreInstallActions(new ActionGroup());
        setInstallActions(new ActionGroup());
        setPostInstallActions(new ActionGroup());
        setPreUninstallActions(new ActionGroup());
        FileAction uninstaller = new FileAction();
        uninstaller.setDestinationPath("$USER_INSTALL_DIR$/Uninstall");
        uninstaller.setDestinationName("Uninstall");
        setUninstaller(uninstaller);
        setPostUninstallActions(new ActionGroup());
    }

    public static Installer load(File file) throws IOException {
        // The array has one element so the anonymous listener can record a value; only the first
        // problem the decoder reports is kept, and later ones are dropped.
        final Exception[] problem = new Exception[1];
        // With this listener, the decoder's recoverable problems are collected here instead of
        // going to the default listener, which prints them and continues.
        try (XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(new FileInputStream(file)), null, new ExceptionListener() {
                public void exceptionThrown(Exception e) {
                    if (problem[0] == null) {
                        problem[0] = e;
                    }
                }
            })) {
            Object object = decoder.readObject();
            // The file is rejected if the decoder reported any problem, even a recovered one, or
            // if the first object is not an Installer, for example a valid bean file that holds a
            // String.
            if (problem[0] != null || !(object instanceof Installer)) {
                throw new IOException(file + " is not an installer project" + (problem[0] != null ? ": " + problem[0] : ""));
            }
            Installer installer = (Installer)object;
            // The decoder may fill the default trees in place, so link them again
            for (InstallPiece tree : new InstallPiece[] {installer.preInstallActions, installer.installActions, installer.postInstallActions,
                    installer.preUninstallActions, installer.uninstaller, installer.postUninstallActions}) {
                // attach skips null, so a project whose file leaves a tree null still loads, with
                // that tree null.
                installer.attach(tree);
            }
            return installer;
        } catch (RuntimeException e) {
            throw new IOException(file + " cannot be read: " + (problem[0] != null ? problem[0] : e), e);
        }
    }

    public void save(File file) throws IOException {
        // The whole project is written as one bean; try-with-resources closes the encoder, which
        // flushes the XML and closes the file, even when writing fails.
        try (XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(new FileOutputStream(file)))) {
            encoder.writeObject(this);
        }
    }

    public static String getIACopyright() {
        return IAResourceBundle.getValue("Installer.copyright");
    }

    public static void setKeyInfo(String info) {
        keyInfo = info;
    }

    /**
     * Links the tree to this installer and returns it unchanged, so a setter can assign and link
     * in one step; a null tree is passed through without linking.
     */
    private <T extends InstallPiece> T attach(T tree) {
        if (tree != null) {
            tree.attachInstaller(this);
        }
        return tree;
    }

    public InstallerInfoData getInstallerInfoData() { return installerInfoData; }
    public void setInstallerInfoData(InstallerInfoData installerInfoData) { this.installerInfoData = installerInfoData; }
    public InstallerUpdateSettings getInstallerUpdateSettings() { return installerUpdateSettings; }
    public void setInstallerUpdateSettings(InstallerUpdateSettings settings) { this.installerUpdateSettings = settings; }
    public InstallPiece getPreInstallActions() { return preInstallActions; }
    /**
     * Like every tree setter below, this one links the new tree to this installer as it is stored.
     */
    public void setPreInstallActions(InstallPiece tree) { preInstallActions = attach(tree); }
    public InstallPiece getInstallActions() { return installActions; }
    public void setInstallActions(InstallPiece tree) { installActions = attach(tree); }
    public InstallPiece getPostInstallActions() { return postInstallActions; }
    public void setPostInstallActions(InstallPiece tree) { postInstallActions = attach(tree); }
    public InstallPiece getPreUninstallActions() { return preUninstallActions; }
    public void setPreUninstallActions(InstallPiece tree) { preUninstallActions = attach(tree); }
    public FileAction getUninstaller() { return uninstaller; }
    public void setUninstaller(FileAction uninstaller) { this.uninstaller = attach(uninstaller); }
    public InstallPiece getPostUninstallActions() { return postUninstallActions; }
    public void setPostUninstallActions(InstallPiece tree) { postUninstallActions = attach(tree); }
}
