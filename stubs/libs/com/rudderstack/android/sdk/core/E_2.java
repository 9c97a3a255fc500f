// Stand-in for the Rudderstack Android SDK (com.rudderstack.android.sdk:core:1.25.1) event properties,
// under the short name the project code calls it by.
package com.rudderstack.android.sdk.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class E_2 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /** Puts a property: value first, key second. */
    public E_2 a(Object value, String key) {
        values.put(key, value);
        return this;
    }

    public Map<String, Object> asMap() {
        return new LinkedHashMap<>(values);
    }
}
