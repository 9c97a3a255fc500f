// Stand-in for the Youbora library (com.nicepeopleatwork:youbora-lib6:6.8.8) helpers, with the short member
// names the project code uses.
package com.npaw.youbora.lib6;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class YouboraUtil {
    /** The helper instance passed to {@link a_2#a}. */
    public static final a_2 b = new a_2();

    private YouboraUtil() {}

    /** A map as a JSON object string, or null. */
    public static String e(Map<?, ?> map) {
        if (map == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject();
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                json.put(String.valueOf(entry.getKey()), JSONObject.wrap(entry.getValue()));
            }
            return json.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /** A bundle as a JSON object string, or null. */
    public static String d(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                json.put(key, value instanceof Bundle ? new JSONObject(d((Bundle) value)) : JSONObject.wrap(value));
            }
            return json.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    public static final class a_2 {
        a_2() {}

        /** Event parameters: name, type and, when given, content. Null values are left out. */
        public static HashMap<String, String> a(a_2 helper, String name, String type, String content) {
            HashMap<String, String> params = new HashMap<>();
            if (name != null) {
                params.put("name", name);
            }
            if (type != null) {
                params.put("type", type);
            }
            if (content != null) {
                params.put("content", content);
            }
            return params;
        }
    }
}
