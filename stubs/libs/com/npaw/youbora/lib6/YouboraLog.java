// Stand-in for the Youbora library (com.nicepeopleatwork:youbora-lib6:6.8.8) logger, with the short member
// names the project code uses. Writes to android.util.Log.
package com.npaw.youbora.lib6;

import android.util.Log;

public final class YouboraLog {
    private static final String TAG = "Youbora";

    /** Current level; messages less important than it are dropped. */
    private static Level level = Level.ERROR;

    private YouboraLog() {}

    public enum Level {
        SILENT(6), ERROR(5), WARNING(4), NOTICE(3), DEBUG(2), VERBOSE(1);

        public final int level;

        Level(int level) {
            this.level = level;
        }

        /** True when messages of {@code other} are logged at this level. */
        public boolean isAtLeast(Level other) {
            return other.level >= level;
        }
    }

    static void log(Level level, String message) {
        if (!level.isAtLeast(level)) {
            return;
        }
        switch (level) {
            case ERROR: Log.e(TAG, String.valueOf(message)); break;
            case WARNING: Log.w(TAG, String.valueOf(message)); break;
            case NOTICE: Log.i(TAG, String.valueOf(message)); break;
            case DEBUG: Log.d(TAG, String.valueOf(message)); break;
            default: Log.v(TAG, String.valueOf(message)); break;
        }
    }

    /** The current level. */
    public static Level debugLevel() {
        return level;
    }

    public static void error(String message) {
        log(Level.ERROR, message);
    }

    /** Logs an exception as an error. */
    public static void error(Exception exception) {
        if (level.isAtLeast(Level.ERROR)) {
            Log.e(TAG, "Exception", exception);
        }
    }

    public static void warn(String message) {
        log(Level.WARNING, message);
    }

    public static void notice(String message) {
        log(Level.NOTICE, message);
    }

    public static void debug(String message) {
        log(Level.DEBUG, message);
    }

    /** Request trace, logged at VERBOSE. */
    public static void requestLog(String message) {
        log(Level.VERBOSE, message);
    }
}
