// Stand-in for the AdTrace Android SDK (io.adtrace:android-sdk:2.5.0) entry point. No network: every
// call is recorded in memory so tests can look at it.
package io.adtrace.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdTrace {
    private static AdTraceConfig config;
    private static boolean resumed;
    private static String pushToken;
    private static final List<AdTraceEvent> trackedEvents = new ArrayList<>();
    private static final List<String> calls = new ArrayList<>();

    private AdTrace() {}

    /**
     * Keeps the config as given, even null or invalid, with no isValid check.
     */
    public static synchronized void onCreate(AdTraceConfig adTraceConfig) {
        config = adTraceConfig;
        calls.add("onCreate");
    }

    public static synchronized void onResume() {
        resumed = true;
        calls.add("onResume");
    }

    public static synchronized void onPause() {
        resumed = false;
        calls.add("onPause");
    }

    /**
     * Keeps a non-null event in memory and sends nothing, where the AdTrace SDK reports it to its
     * servers.
     */
    public static synchronized void trackEvent(AdTraceEvent event) {
        if (event != null) {
            trackedEvents.add(event);
        }
        calls.add("trackEvent");
    }

    public static synchronized void setPushToken(String token, Context context) {
        pushToken = token;
        calls.add("setPushToken");
    }

    public static synchronized boolean isEnabled() {
        return config != null;
    }

    public static synchronized AdTraceConfig getConfig() {
        return config;
    }

    public static synchronized boolean isResumed() {
        return resumed;
    }

    public static synchronized String getPushToken() {
        return pushToken;
    }

    public static synchronized List<AdTraceEvent> getTrackedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(trackedEvents));
    }

    public static synchronized List<String> getCalls() {
        return Collections.unmodifiableList(new ArrayList<>(calls));
    }

    /** Forgets everything recorded (for tests). */
    public static synchronized void reset() {
        config = null;
        resumed = false;
        pushToken = null;
        trackedEvents.clear();
        calls.clear();
    }
}
