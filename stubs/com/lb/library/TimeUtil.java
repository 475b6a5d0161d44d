package com.lb.library;

import java.util.Locale;

/**
 * Stand-in for the outside utility library com.lb.library (no registry serves it): time text.
 */
public final class TimeUtil {

    private TimeUtil() {
    }

    /**
     * A duration in milliseconds as "m:ss", e.g. 185000 gives "3:05".
     */
    public static String formatDuration(int ms) {
        int seconds = ms / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
