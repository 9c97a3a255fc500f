// Stand-in for the Rudderstack Android SDK (com.rudderstack.android.sdk:core:1.25.1) client: only the members
// the project calls. No network: identify and track calls are recorded in memory.
package com.rudderstack.android.sdk.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class RudderClient {
    private static RudderClient instance;
    private static String anonymousId = UUID.randomUUID().toString();

    private final Context context;
    private final String writeKey;
    private final RudderConfig config;
    private final RudderContext rudderContext = new RudderContext();
    private final List<Message> messages = new ArrayList<>();
    private boolean optedOut;

    private RudderClient(Context context, String writeKey, RudderConfig config) {
        this.context = context;
        this.writeKey = writeKey;
        this.config = config;
        rudderContext.getTraits().put("anonymousId", anonymousId);
    }

    /** Creates (once) and returns the shared client. */
    public static synchronized RudderClient getInstance(Context context, String writeKey, RudderConfig config) {
        if (instance == null) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            instance = new RudderClient(app, writeKey, config == null ? new RudderConfig.Builder().build() : config);
        }
        return instance;
    }

    /** The client made by {@link #getInstance(Context, String, RudderConfig)}, or null. */
    public static synchronized RudderClient getInstance() {
        return instance;
    }

    /** Anonymous id of this install. */
    public static String getAnonymousId() {
        return anonymousId;
    }

    public RudderConfig getConfig() {
        return config;
    }

    /** True when tracking is opted out. */
    public boolean getOptOutStatus() {
        return optedOut;
    }

    public void optOut(boolean optOut) {
        optedOut = optOut;
    }

    /** The current event context; its traits carry "id" once a user is identified. */
    public RudderContext getRudderContext() {
        return rudderContext;
    }

    /** Identify: records the user id and traits, and makes them the context traits. */
    public synchronized void identify(String userId, RudderTraits traits, RudderOption option) {
        Map<String, Object> current = rudderContext.getTraits();
        current.clear();
        current.put("anonymousId", anonymousId);
        if (userId != null) {
            current.put("id", userId);
            current.put("userId", userId);
        }
        if (traits != null) {
            current.putAll(traits.getTraitsMap());
        }
        messages.add(new Message("identify", userId, traits == null ? null : traits.getTraitsMap()));
    }

    /** Track: records an event with its properties. */
    public synchronized void track(String event, RudderProperty property) {
        messages.add(new Message("track", event, property == null ? null : property.getMap()));
    }

    /** Forgets the identified user and its traits. */
    public synchronized void reset() {
        Map<String, Object> current = rudderContext.getTraits();
        current.clear();
        current.put("anonymousId", anonymousId);
    }

    public synchronized List<Message> getMessages() {
        return Collections.unmodifiableList(new ArrayList<>(messages));
    }

    /** One recorded call. */
    public static final class Message {
        public final String type;
        public final String name;
        public final Map<String, Object> values;

        Message(String type, String name, Map<String, Object> values) {
            this.type = type;
            this.name = name;
            this.values = values;
        }
    }
}
