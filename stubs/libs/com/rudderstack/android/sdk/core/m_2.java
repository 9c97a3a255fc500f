// Stand-in for the Rudderstack Android SDK (com.rudderstack.android.sdk:core:1.25.1) client, under the
// short name the project code calls it by. No network: identify and track calls are recorded in memory.
package com.rudderstack.android.sdk.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class m_2 {

    /** The shared state of the client made by {@link #a}; null until then. */
    public static Repository c;

    private static m_2 instance;

    public final Context context;
    public final String writeKey;
    public final p_2 config;

    private m_2(Context context, String writeKey, p_2 config) {
        this.context = context;
        this.writeKey = writeKey;
        this.config = config;
    }

    /** Creates (once) and returns the shared client. */
    public static synchronized m_2 a(Context context, String writeKey, p_2 config) {
        if (instance == null) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            D_2.a = app.getSharedPreferences("analytics_standin_prefs", Context.MODE_PRIVATE);
            instance = new m_2(app, writeKey, config);
            c = new Repository();
        }
        return instance;
    }

    /** The client that {@link #a} made, or null. */
    public static m_2 getInstance() {
        return instance;
    }

    /** True when tracking is opted out. This stand-in never opts out. */
    public static boolean b() {
        return c != null && c.optedOut;
    }

    /** Identify: records the user id and traits, and makes them the current context traits. */
    public static void c(String userId, I_2 traits) {
        q_2.identify(userId, traits);
        Repository repo = c;
        if (repo != null) {
            repo.record(new Message("identify", userId, traits == null ? null : traits.asMap()));
        }
    }

    /** Track: records an event with its properties. */
    public static void d(String event, E_2 properties) {
        Repository repo = c;
        if (repo != null) {
            repo.record(new Message("track", event, properties == null ? null : properties.asMap()));
        }
    }

    /** One recorded call. */
    public static final class Message {
        public final String type;
        public final String name;
        public final java.util.Map<String, Object> values;

        Message(String type, String name, java.util.Map<String, Object> values) {
            this.type = type;
            this.name = name;
            this.values = values;
        }
    }

    /** What the client holds: integrations (o), a stored value slot (k), config cache (h) and the recorded calls. */
    public static final class Repository {
        public final Integrations o = new Integrations();
        public final Slot k = new Slot();
        public final ConfigCache h = new ConfigCache();
        public boolean optedOut;
        private final List<Message> messages = new ArrayList<>();

        synchronized void record(Message message) {
            messages.add(message);
        }

        public synchronized List<Message> getMessages() {
            return Collections.unmodifiableList(new ArrayList<>(messages));
        }

        public synchronized void clearMessages() {
            messages.clear();
        }
    }

    /** Device-mode integrations: d tells whether they are ready, f maps keys to {@link y_2} instances. */
    public static final class Integrations {
        public boolean d;
        public final java.util.Map<String, Object> f = new java.util.LinkedHashMap<>();
    }

    /** A value holder; c() tells whether a value is held. */
    public static final class Slot {
        public Object a;

        public boolean c() {
            return a != null;
        }
    }

    /** Cached server configuration; d is the cached value. */
    public static final class ConfigCache {
        public Object d;
    }
}
