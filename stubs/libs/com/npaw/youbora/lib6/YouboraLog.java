// Stand-in for the Youbora library (com.nicepeopleatwork:youbora-lib6:6.8.8) logger, with the short member
// names the project code uses. Writes to android.util.Log.
package com.npaw.youbora.lib6;

import android.util.Log;

public final class YouboraLog {
    private static final String TAG = "Youbora";

    /** Current level; messages less important than it are dropped. */
    public static Level a = Level.ERROR;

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
        if (!a.isAtLeast(level)) {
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

    /** Debug message. */
    public static void d(String message) {
        log(Level.DEBUG, message);
    }

    /** Warning message. */
    public static void b(String message) {
        log(Level.WARNING, message);
    }

    /** Logs an exception as an error. */
    public static void a(Exception exception) {
        if (a.isAtLeast(Level.ERROR)) {
            Log.e(TAG, "Exception", exception);
        }
    }

    /** The same logger, through its companion-style entry points. */
    public static final class a_2 {
        private a_2() {}

        /** Debug message. */
        public static void a(String message) {
            log(Level.DEBUG, message);
        }

        /** Notice message. */
        public static void b(String message) {
            log(Level.NOTICE, message);
        }

        /** Warning message. */
        public static void d(String message) {
            log(Level.WARNING, message);
        }
    }
}
