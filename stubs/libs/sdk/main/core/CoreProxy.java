// Stand-in for the public entry point of the inTrack SDK (sdk.main.core.CoreProxy). The tree's own
// CoreProxy.java stays excluded: it runs on the SDK core (CoreInternal, PushHandler, modules) that
// the tree lacks. No network: every call is recorded in memory so tests can look at it.
package sdk.main.core;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CoreProxy {
    private static Config config;
    private static boolean pushInitialized;
    private static String token;
    private static String userId;
    private static final List<Event> events = new ArrayList<>();
    private static final List<String> calls = new ArrayList<>();

    public static synchronized boolean isInitialized() {
        return config != null;
    }

    public static synchronized void init(Config newConfig) {
        config = newConfig;
        calls.add("init");
    }

    public static synchronized void onStart(Activity activity) {
        calls.add("onStart");
    }

    public static synchronized void initPush(Application application) {
        pushInitialized = true;
        calls.add("initPush");
    }

    public static synchronized void onTokenRefresh(String newToken) {
        token = newToken;
        calls.add("onTokenRefresh");
    }

    public static synchronized void recordEvent(String event, Map<String, Object> attributes) {
        calls.add("recordEvent:" + event);
        events.add(new Event(event, attributes));
    }

    public static synchronized void recordLogin(UserDetails userDetails) {
        userId = userDetails == null ? null : userDetails.getUserId();
        calls.add("recordLogin");
    }

    public static synchronized void recordLogout() {
        userId = null;
        calls.add("recordLogout");
    }

    public static synchronized String getUserId() {
        return userId;
    }

    public static synchronized void updateProfile(UserDetails userDetails) {
        if (userDetails != null && userDetails.getUserId() != null) userId = userDetails.getUserId();
        calls.add("updateProfile");
    }

    public static synchronized void customNavigatedTo(String screenName) {
        calls.add("customNavigatedTo:" + screenName);
    }

    public static synchronized List<Event> getEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }

    /** One recorded event. */
    public static final class Event {
        public final String name;
        public final Map<String, Object> attributes;

        Event(String name, Map<String, Object> attributes) {
            this.name = name;
            this.attributes = attributes;
        }
    }

    public static synchronized Config getConfig() {
        return config;
    }

    public static synchronized boolean isPushInitialized() {
        return pushInitialized;
    }

    public static synchronized String getToken() {
        return token;
    }

    public static synchronized List<String> getCalls() {
        return Collections.unmodifiableList(new ArrayList<>(calls));
    }

    /** Forgets everything recorded (for tests). */
    public static synchronized void reset() {
        config = null;
        pushInitialized = false;
        token = null;
        userId = null;
        events.clear();
        calls.clear();
    }
}
