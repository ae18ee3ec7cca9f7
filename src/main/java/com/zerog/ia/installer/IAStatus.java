/*
 * Records the outcome of one install piece: a description, a list of messages and one code. The
 * code only rises, so the worst code appended decides whether the status counts as failed.
 */
package com.zerog.ia.installer;

import java.util.ArrayList;
import java.util.List;

/**
 * What became of one piece: its description and the messages appended, each with a code.
 */
public class IAStatus {
    public static final int SUCCESS = 95;
    public static final int NOT_INSTALLED = 97;
    private final String description;
    private final List<String> messages = new ArrayList<String>();
    private int code = SUCCESS;

    public IAStatus(String description) {
        this.description = description;
    }

    public IAStatus(InstallPiece piece, String message, int code) {
        // An InstallablePiece gives its log description; any other piece gives its toString, and
        // null gives "null".
        this(piece instanceof InstallablePiece ? ((InstallablePiece)piece).getLogDescription() : String.valueOf(piece));
        appendStatus(message, code, null);
    }

    public void appendStatus(String message, int code, String detail) {
        // A detail, when given, is added in parentheses after the message.
        messages.add(message + (detail == null ? "" : " (" + detail + ")"));
        appendStatus(code);
    }

    public void appendStatus(int code) {
        // The highest code wins: appending 97 and then 95 leaves 97, which isFailed treats as a
        // failure because it is at least NOT_INSTALLED.
        this.code = Math.max(this.code, code);
    }

    public boolean isFailed() {
        return code >= NOT_INSTALLED;
    }

    public String toString() {
        return (isFailed() ? "Failed:  " : "Success: ") + description + (messages.isEmpty() ? "" : "\n    " + String.join("\n    ", messages));
    }
}
