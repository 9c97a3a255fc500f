// Stand-in for the AdTrace Android SDK (io.adtrace:android-sdk:2.5.0) configuration. Holds values only.
package io.adtrace.sdk;

import android.content.Context;

public class AdTraceConfig {
    public static final String ENVIRONMENT_SANDBOX = "sandbox";
    public static final String ENVIRONMENT_PRODUCTION = "production";

    public final Context context;
    public final String appToken;
    public final String environment;
    public LogLevel logLevel = LogLevel.INFO;
    public long[] appSecret;

    public AdTraceConfig(Context context, String appToken, String environment) {
        this.context = context;
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public void setAppSecret(long secretId, long info1, long info2, long info3, long info4) {
        this.appSecret = new long[] {secretId, info1, info2, info3, info4};
    }

    /**
     * Checks only for nulls, while AdTrace also checks the token and environment values.
     */
    public boolean isValid() {
        return context != null && appToken != null && environment != null;
    }
}
