package debug;

import logging.Logger;

/**
 * Debug log line made of a label, a value and the place it comes from.
 */
public final class DebugLog {

    private DebugLog() {
    }

    public static void log(String label, String value, String source) {
        Logger.d(source + ": " + label + value);
    }
}
