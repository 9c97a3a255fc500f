// Stand-in for the AdTrace Android SDK (io.adtrace:android-sdk:2.5.0) log levels.
package io.adtrace.sdk;

public enum LogLevel {
    VERBOSE(2), DEBUG(3), INFO(4), WARN(5), ERROR(6), ASSERT(7), SUPRESS(8);

    private final int androidLogLevel;

    LogLevel(int androidLogLevel) {
        this.androidLogLevel = androidLogLevel;
    }

    public int getAndroidLogLevel() {
        return androidLogLevel;
    }
}
