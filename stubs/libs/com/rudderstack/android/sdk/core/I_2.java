// Stand-in for the Rudderstack Android SDK (com.rudderstack.android.sdk:core:1.25.1) user traits,
// under the short name the project code calls it by.
package com.rudderstack.android.sdk.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class I_2 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /** Puts a custom trait: value first, key second. */
    public I_2 b(Object value, String key) {
        values.put(key, value);
        return this;
    }

    /** Sets the first name. */
    public I_2 c(String firstName) {
        values.put("firstname", firstName);
        return this;
    }

    /** Sets the last name. */
    public I_2 e(String lastName) {
        values.put("lastname", lastName);
        return this;
    }

    public Map<String, Object> asMap() {
        return new LinkedHashMap<>(values);
    }
}
