// Stand-in for the Rudderstack Android SDK (com.rudderstack.android.sdk:core:1.25.1) user traits.
package com.rudderstack.android.sdk.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class RudderTraits {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /** Puts a custom trait. */
    public RudderTraits put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public RudderTraits putFirstName(String firstName) {
        values.put("firstname", firstName);
        return this;
    }

    public RudderTraits putLastName(String lastName) {
        values.put("lastname", lastName);
        return this;
    }

    Map<String, Object> getTraitsMap() {
        return new LinkedHashMap<>(values);
    }
}
