// Stand-in for the Rudderstack Android SDK (com.rudderstack.android.sdk:core:1.25.1) configuration and its
// builder: only what the project sets.
package com.rudderstack.android.sdk.core;

public class RudderConfig {
    private final String dataPlaneUrl;
    private final String controlPlaneUrl;
    private final int logLevel;

    private RudderConfig(Builder builder) {
        this.dataPlaneUrl = builder.dataPlaneUrl;
        this.controlPlaneUrl = builder.controlPlaneUrl;
        this.logLevel = builder.logLevel;
    }

    public String getDataPlaneUrl() {
        return dataPlaneUrl;
    }

    public String getControlPlaneUrl() {
        return controlPlaneUrl;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public static class Builder {
        private String dataPlaneUrl;
        private String controlPlaneUrl;
        private int logLevel = RudderLogger.RudderLogLevel.ERROR;

        public Builder withDataPlaneUrl(String dataPlaneUrl) {
            this.dataPlaneUrl = dataPlaneUrl;
            return this;
        }

        public Builder withControlPlaneUrl(String controlPlaneUrl) {
            this.controlPlaneUrl = controlPlaneUrl;
            return this;
        }

        public Builder withLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public RudderConfig build() {
            return new RudderConfig(this);
        }
    }
}
