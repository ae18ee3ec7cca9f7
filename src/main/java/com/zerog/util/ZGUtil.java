/*
 * Holds platform and string helpers: operating-system flags read once from os.name, DPI scaling,
 * rendering hints, path cleanup, and splitting and running command lines. getArgArray keeps
 * escaped blanks, formatCommandsForPlatform later turns them into plain blanks, and commandExec
 * passes its arguments on unchanged.
 */
package com.zerog.util;

import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;

public class ZGUtil {
    /**
     * The name is lowercased once, so the flags below compare against lowercase prefixes.
     */
    private static final String OS_NAME = System.getProperty("os.name").toLowerCase();
    public static final boolean WIN32 = OS_NAME.startsWith("windows");
    public static final boolean MACOSX = OS_NAME.startsWith("mac os x");
    public static final boolean MACOS = OS_NAME.startsWith("mac") && !MACOSX;
    /**
     * UNIX is true on Mac OS X too, since only WIN32 and MACOS are excluded; an os.name of "mac os
     * x" sets MACOSX and UNIX but not MACOS.
     */
    public static final boolean UNIX = !WIN32 && !MACOS;
    public static final boolean UNIX_AIX = OS_NAME.startsWith("aix");
    public static final boolean UNIX_HPUX = OS_NAME.startsWith("hp-ux");
    public static final String FILE_SEPARATOR = File.separator;

    public static int getDPIScaleSize(float size) {
        // Scales from a 96 dpi baseline and rounds: size 12 at 144 dpi gives 12 * 144 / 96 = 18.
        return Math.round(size * Toolkit.getDefaultToolkit().getScreenResolution() / 96f);
    }

    public static RenderingHints getRenderingHints() {
        RenderingHints hints = new RenderingHints(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        hints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        return hints;
    }

    public static void makePanelTransparent(JComponent component) {
        component.setOpaque(false);
    }

    public static String removeDoubleSlashes(String path) {
        // Each run of two or more slashes or backslashes becomes its first character: "a//b" gives
        // "a/b", and a slash followed by a backslash keeps just the slash.
        return path.replaceAll("([/\\\\])[/\\\\]+", "$1");
    }

    /**
     * Splits a command line on blanks. A quoted part and a blank escaped with a
     * backslash stay in one argument; the escape stays until formatCommandsForPlatform.
     */
    public static String[] getArgArray(String commandLine) {
        List<String> args = new ArrayList<String>();
        StringBuilder arg = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < commandLine.length(); i++) {
            char c = commandLine.charAt(i);
            // Quote marks only toggle quoting and are dropped; an unclosed quote keeps the rest of
            // the line in one argument.
            if (c == '"') {
                quoted = !quoted;
            } else if (c == '\\' && i + 1 < commandLine.length() && commandLine.charAt(i + 1) == ' ') {
                arg.append("\\ ");
                i++;
            } else if (c == ' ' && !quoted) {
                // Runs of blanks give no empty arguments, and neither does an empty pair of
                // quotes.
                if (arg.length() > 0) {
                    args.add(arg.toString());
                    arg.setLength(0);
                }
            } else {
                arg.append(c);
            }
        }
        // The last argument has no blank after it, so it is added here; for example, run "a b" c\
        // d yields run, a b and c\ d.
        if (arg.length() > 0) {
            args.add(arg.toString());
        }
        return args.toArray(new String[0]);
    }

    public static void formatCommandsForPlatform(String[] commands) {
        for (int i = 0; i < commands.length; i++) {
            // Changes the array in place, turning each escaped blank back into a plain blank.
            commands[i] = commands[i].replace("\\ ", " ");
        }
    }

    public static void commandExec(String command, String[] args, boolean wait) {
        List<String> line = new ArrayList<String>();
        line.add(command);
        line.addAll(Arrays.asList(args));
        try {
            // The child shares this process's standard streams; its exit code is not read, and a
            // start failure or an interrupted wait is only printed to standard error.
            Process process = new ProcessBuilder(line).inheritIO().start();
            if (wait) {
                process.waitFor();
            }
        } catch (IOException | InterruptedException e) {
            System.err.println("Could not run " + line + ": " + e);
        }
    }
}
