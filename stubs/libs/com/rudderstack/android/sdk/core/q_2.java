// Stand-in for the Rudderstack Android SDK (com.rudderstack.android.sdk:core:1.25.1) event context
// (traits), under the short name the project code calls it by. Kept in memory only.
package com.rudderstack.android.sdk.core;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class q_2 {

    /** Anonymous id of this install. */
    public static String o = UUID.randomUUID().toString();

    private static final Map<String, Object> currentTraits = new LinkedHashMap<>();

    private final Map<String, Object> traits;
    private Context context;
    private boolean debug;
    private boolean started;

    /** A context holding a copy of the current traits. */
    public q_2() {
        synchronized (currentTraits) {
            traits = new LinkedHashMap<>(currentTraits);
        }
        if (!traits.containsKey("anonymousId")) {
            traits.put("anonymousId", o);
        }
    }

    public q_2(Context context, boolean debug) {
        this();
        this.context = context;
        this.debug = debug;
    }

    /** A copy of this context. */
    public q_2 a() {
        q_2 copy = new q_2();
        copy.traits.clear();
        copy.traits.putAll(traits);
        copy.context = context;
        copy.debug = debug;
        return copy;
    }

    /** Marks this context as started. */
    public void b() {
        started = true;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isDebug() {
        return debug;
    }

    /** The traits of this context ("id" is the identified user id, when there is one). */
    public Map<String, Object> c() {
        return traits;
    }

    static void identify(String userId, I_2 userTraits) {
        synchronized (currentTraits) {
            currentTraits.clear();
            currentTraits.put("anonymousId", o);
            if (userId != null) {
                currentTraits.put("id", userId);
                currentTraits.put("userId", userId);
            }
            if (userTraits != null) {
                currentTraits.putAll(userTraits.asMap());
            }
        }
    }

    /** Forgets the identified user. */
    public static void reset() {
        synchronized (currentTraits) {
            currentTraits.clear();
        }
    }
}
