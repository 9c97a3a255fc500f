/*
 * Keeps the SDK's single shared state. init checks a Config, stores its keys, then builds the
 * connection queue and the modules in a fixed order. It creates the event queue last, which marks
 * the SDK as running. Activity lifecycle callbacks reach every module in that same order. Queued
 * events are sent when the last activity stops, when a push token arrives, when sendEventsIfNeeded
 * finds the threshold reached, or on request. Before init, onStart and onStop throw, while
 * onRegistrationId and sendEventsForced return without doing anything.
 */
package sdk.main.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's core behind CoreProxy: its config, ids, modules and event queue.
 */
public class CoreInternal {
    /**
     * Preference keys read by ConnectionQueue.DeviceId and the getters below; values already
     * stored under a key are not found if it changes.
     */
    static final String KEY_USER_ID = "intrack.user_id";
    static final String KEY_DEVICE_ID = "ir.[Intrack].android.api.DeviceId.id";
    static final String KEY_APP_KEY = "ir.[Intrack].android.api.appkey";
    static final String KEY_PUSH_TOKEN = "intrack.push_token";

    /**
     * Created when the class loads, so sharedInstance never returns null and every caller gets the
     * same object.
     */
    private static final CoreInternal instance = new CoreInternal();

    public final ModuleLog L = new ModuleLog();
    Context context_;
    Config config_;
    /** Base address of the SDK's server, from Config.serverURL; null sends nothing. */
    String serverURL;
    ConnectionQueue connectionQueue_;
    EventQueue eventQueue_;

    ModuleEvents moduleEvents;
    ModuleSessions moduleSessions;
    ModuleCrashes moduleCrashes;
    ModuleConsent moduleConsent;
    ModuleIAM moduleIAM;
    /**
     * Starts without preferences; init replaces it with one backed by the stored preferences.
     */
    ModuleDynamicConfig moduleDynamicConfig = new ModuleDynamicConfig(null);
    /**
     * Lifecycle calls reach the modules in this list's order: consent, events, sessions, crashes,
     * in-app messaging.
     */
    private final List<ModuleBase> modules = new ArrayList<>();
    /**
     * Counts activities that have started and not yet stopped; only onStart and onStop change it,
     * both holding this object's lock.
     */
    private int activityCount;

    public static CoreInternal sharedInstance() {
        return instance;
    }

    /**
     * init assigns eventQueue_ after every module exists, so a non-null queue means init has run.
     */
    public synchronized boolean isInitialized() {
        return eventQueue_ != null;
    }

    public long getCurrentTimeMs() {
        return UtilsTime.currentTimestampMs();
    }

    public Context getContext() {
        return context_;
    }

    public Config getConfig() {
        return config_;
    }

    public String getServerURL() {
        return serverURL;
    }

    /**
     * Sets up the modules once; a second call with the SDK already running is ignored.
     */
    public synchronized void init(Config config) {
        // These checks come before the already-running test, so a bad config throws even on a
        // repeated call.
        if (config == null || config.application == null) {
            throw new IllegalArgumentException("Config with an application is required");
        }
        if (config.appKey == null || config.appKey.isEmpty()) {
            throw new IllegalArgumentException("A valid app key is required");
        }
        if (isInitialized()) {
            L.w("[Init] SDK already initialised, ignoring call");
            return;
        }
        // Set first so the setting governs every log line that init writes.
        L.enabled = config.loggingEnabled;
        L.d("[Init] Initialising");
        config_ = config;
        context_ = config.application.getApplicationContext();
        if (config.context == null) config.context = context_;
        config.sharedPref = new SharedPref(context_, L);
        // Copied once, so later changes to config.serverURL do not change where events go.
        serverURL = config.serverURL;
        config.sharedPref.setPreference(KEY_APP_KEY, config.appKey);

        // Built before the modules; its constructor stores a new random device id when none is
        // saved yet.
        connectionQueue_ = new ConnectionQueue(this, config.sharedPref);
        moduleDynamicConfig = new ModuleDynamicConfig(config.sharedPref);
        moduleConsent = new ModuleConsent(this, config);
        moduleEvents = new ModuleEvents(this, config);
        moduleSessions = new ModuleSessions(this, config);
        moduleCrashes = new ModuleCrashes(this, config);
        // Reuses a module that iamModule already created before init instead of replacing it.
        if (moduleIAM == null) moduleIAM = new ModuleIAM(this, config);
        modules.clear();
        modules.add(moduleConsent);
        modules.add(moduleEvents);
        modules.add(moduleSessions);
        modules.add(moduleCrashes);
        modules.add(moduleIAM);
        // Lets the in-app messaging module hear events recorded through the events module.
        moduleEvents.registerEventListener(moduleIAM);

        eventQueue_ = new EventQueue(this);
        // Each callback walks the modules list when the activity event fires and forwards it to
        // every module in list order.
        config.application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                for (ModuleBase m : modules) m.callbackOnActivityCreated(activity, savedInstanceState);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                for (ModuleBase m : modules) m.callbackOnActivityStarted(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                for (ModuleBase m : modules) m.callbackOnActivityResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                for (ModuleBase m : modules) m.callbackOnActivityPaused(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                for (ModuleBase m : modules) m.callbackOnActivityStopped(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                for (ModuleBase m : modules) m.callbackOnActivitySaveInstanceState(activity, outState);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                for (ModuleBase m : modules) m.callbackOnActivityDestroyed(activity);
            }
        });
        // Runs after every module is built, the event queue exists and the callbacks are
        // registered.
        for (ModuleBase m : modules) m.initFinished(config);
        L.i("[Init] Finished initialising SDK");
    }

    /**
     * The first started activity begins a session.
     */
    public synchronized void onStart(Activity activity) {
        if (!isInitialized()) {
            throw new IllegalStateException("init must be called before onStart");
        }
        // The post-increment compares the old count: with two activities, the first start (0 to 1)
        // begins the session and the second (1 to 2) does not.
        if (activityCount++ == 0) moduleSessions.beginSession();
        for (ModuleBase m : modules) m.onActivityStarted(activity);
    }

    /**
     * The last stopped activity ends the session and sends what is queued.
     */
    public synchronized void onStop() {
        if (!isInitialized()) {
            throw new IllegalStateException("init must be called before onStop");
        }
        // An unmatched stop is logged and dropped, which keeps the count from going below zero.
        if (activityCount == 0) {
            L.e("[onStop] called without a matching onStart");
            return;
        }
        // Continuing the example, the first stop goes from 2 to 1; the second reaches 0, ends the
        // session and sends the queue.
        if (--activityCount == 0) {
            moduleSessions.endSession();
            sendEventsForced();
        }
    }

    public String getDeviceID() {
        // Null before init, because the connection queue that owns the device id is made there.
        return connectionQueue_ == null ? null : connectionQueue_.getDeviceId().getId();
    }

    public String getUserId() {
        return config_ == null ? null : config_.sharedPref.getPreference(KEY_USER_ID);
    }

    /**
     * Stores the id, tells every module, and passes it to in-app messaging only while that module
     * is enabled.
     */
    void setUserId(String userId) {
        config_.sharedPref.setPreference(KEY_USER_ID, userId);
        for (ModuleBase m : modules) m.deviceIdChanged();
        if (moduleIAM.isEnabled) moduleIAM.updateUserId(userId);
    }

    public ModuleEvents.Events events() {
        return moduleEvents.eventsInterface;
    }

    public ModuleSessions sessions() {
        return moduleSessions;
    }

    public ModuleCrashes crashes() {
        return moduleCrashes;
    }

    public ModuleConsent consent() {
        return moduleConsent;
    }

    /**
     * Exists before init too, so screen calls made that early are ignored by the disabled module.
     */
    public synchronized ModuleIAM iamModule() {
        // Before init config_ is null, so a module made here gets no configuration; init keeps
        // this same instance later.
        if (moduleIAM == null) moduleIAM = new ModuleIAM(this, config_);
        return moduleIAM;
    }

    public boolean getConsent(String feature) {
        // Before init there is no consent module, so every feature counts as consented.
        return moduleConsent == null || moduleConsent.getConsent(feature);
    }

    /**
     * Stores the push token and reports it with the provider as a system event.
     */
    public void onRegistrationId(String token, CoreProxy.MessagingProvider provider) {
        if (!isInitialized()) {
            L.w("[onRegistrationId] SDK not initialised, ignoring token");
            return;
        }
        // Without push consent, the token is neither stored nor reported.
        if (!getConsent("push")) return;
        config_.sharedPref.setPreference(KEY_PUSH_TOKEN, token);
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("token", token);
        // A missing provider is reported as FCM.
        segmentation.put("provider", provider == null ? CoreProxy.MessagingProvider.FCM.name() : provider.name());
        events().recordSystemEvent("push_token", segmentation);
        // Sent at once instead of waiting for the queue threshold.
        sendEventsForced();
    }

    public String getPushToken() {
        return config_ == null ? null : config_.sharedPref.getPreference(KEY_PUSH_TOKEN);
    }

    void sendEventsIfNeeded() {
        // Sends only when the queue holds at least SEND_THRESHOLD events; eventQueue_ must already
        // exist.
        if (eventQueue_.size() >= EventQueue.SEND_THRESHOLD) sendEventsForced();
    }

    public void sendEventsForced() {
        // Before init there is nothing to send, so the call returns; the sending itself runs on
        // the connection queue's single thread.
        if (!isInitialized()) return;
        connectionQueue_.sendEvents(eventQueue_);
    }

    public EventQueue eventQueue() {
        return eventQueue_;
    }
}
