// Stand-in for the Rudderstack Android SDK (com.rudderstack.android.sdk:core:1.25.1) log levels.
package com.rudderstack.android.sdk.core;

public final class RudderLogger {
    private RudderLogger() {}

    /**
     * Always logs; the SDK logs only when its level is at least ERROR.
     */
    public static void logError(String message) {
        android.util.Log.e("RudderSDK", "Error: " + message);
    }

    public static final class RudderLogLevel {
        public static final int VERBOSE = 5;
        public static final int DEBUG = 4;
        public static final int INFO = 3;
        public static final int WARN = 2;
        public static final int ERROR = 1;
        public static final int NONE = 0;

        private RudderLogLevel() {}
    }
}
