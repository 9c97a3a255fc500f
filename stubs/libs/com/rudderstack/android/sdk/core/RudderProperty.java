// Stand-in for the Rudderstack Android SDK (com.rudderstack.android.sdk:core:1.25.1) event properties.
package com.rudderstack.android.sdk.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class RudderProperty {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public RudderProperty putValue(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public Map<String, Object> getMap() {
        return new LinkedHashMap<>(values);
    }
}
