/*
 * Collects the statuses of one run in a single shared, synchronised list. hasFailures reports
 * whether any recorded status failed, and clear empties the list for a new run.
 */
package com.zerog.ia.installer;

import java.util.ArrayList;
import java.util.List;

/**
 * The statuses of one install run, and its progress messages.
 */
public class IAStatusLog {
    private static final IAStatusLog instance = new IAStatusLog();
    private final List<IAStatus> statuses = new ArrayList<IAStatus>();

    public static IAStatusLog getInstance() {
        return instance;
    }

    public void startProgressStatusMessage(String message) {
        // Progress goes straight to standard output with an "Installing:" prefix.
        System.out.println("Installing:" + message);
    }

    public synchronized void addStatus(IAStatus status) {
        statuses.add(status);
    }

    public synchronized List<IAStatus> getStatuses() {
        // A copy is returned so callers can iterate it without holding the lock.
        return new ArrayList<IAStatus>(statuses);
    }

    public synchronized boolean hasFailures() {
        for (IAStatus status : statuses) {
            if (status.isFailed()) {
                return true;
            }
        }
        return false;
    }

    public synchronized void clear() {
        statuses.clear();
    }
}
