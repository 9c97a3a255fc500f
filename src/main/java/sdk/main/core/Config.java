/*
 * Holds the SDK settings as public fields with chainable setters; CoreInternal.init reads them
 * once, always replaces sharedPref and fills in context when it is unset.
 */
package sdk.main.core;

import android.app.Application;
import android.content.Context;

/**
 * Settings handed to CoreProxy.init. The setters return this, so a configuration is built in one
 * chain.
 */
public class Config {
    public Application application;
    public String appKey;
    public String authKey;
    public boolean enableInAppMessaging = false;
    public boolean loggingEnabled = false;
    public Context context;
    public SharedPref sharedPref;
    public String serverURL;
    public boolean requiresConsent = false;
    public boolean autoTrackingUseShortName = false;
    /**
     * The only flag here that starts on.
     */
    public boolean inAppMessagingActivityAndFragmentAutoTracking = true;
    public InAppMessageListener inAppListener;
    public String mqttHost;
    /**
     * Defaults to 1883, the standard unencrypted MQTT port.
     */
    public int mqttPort = 1883;
    public String mqttUsername;
    public String mqttPassword;

    public Config setApplication(Application application) {
        this.application = application;
        return this;
    }

    public Config setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public Config setAuthKey(String authKey) {
        this.authKey = authKey;
        return this;
    }

    /**
     * Takes no argument, so it can only turn in-app messaging on and never back off.
     */
    public Config enableInAppMessaging() {
        this.enableInAppMessaging = true;
        return this;
    }

    /**
     * init reads this before it logs anything, so it decides whether init's own log lines appear.
     */
    public Config setLoggingEnabled(boolean enabled) {
        this.loggingEnabled = enabled;
        return this;
    }
}
