// Stand-in for the Rudderstack Android SDK (com.rudderstack.android.sdk:core:1.25.1) event context: its traits.
package com.rudderstack.android.sdk.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class RudderContext {
    private final Map<String, Object> traits = new LinkedHashMap<>();

    RudderContext() {}

    /** The traits ("id" is the identified user id, when there is one). */
    public Map<String, Object> getTraits() {
        return traits;
    }
}
