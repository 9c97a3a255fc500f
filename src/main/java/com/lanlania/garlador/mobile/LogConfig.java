/*
 * Exposes one app-wide constant that sets the io.adtrace.sdk log level to SUPRESS.
 */
package com.lanlania.garlador.mobile;

import io.adtrace.sdk.LogLevel;

public final class LogConfig {
    public static final LogLevel logLevel = LogLevel.SUPRESS;
}
