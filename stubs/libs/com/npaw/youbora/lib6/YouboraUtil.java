// Stand-in for the Youbora library (com.nicepeopleatwork:youbora-lib6:6.8.8) helpers, with the short member
// names the project code uses.
package com.npaw.youbora.lib6;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class YouboraUtil {
    private YouboraUtil() {}

    /** A map as a JSON object string, or null. */
    public static String stringifyMap(Map<?, ?> map) {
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
    public static String stringifyBundle(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                json.put(key, value instanceof Bundle ? new JSONObject(stringifyBundle((Bundle) value)) : JSONObject.wrap(value));
            }
            return json.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /** Error event parameters; null values are left out. */
    public static HashMap<String, String> buildErrorParams(String msg, String code, String errorMetadata, String level) {
        HashMap<String, String> params = new HashMap<>();
        if (msg != null) {
            params.put("msg", msg);
        }
        if (code != null) {
            params.put("errorCode", code);
        }
        if (errorMetadata != null) {
            params.put("errorMetadata", errorMetadata);
        }
        if (level != null) {
            params.put("errorLevel", level);
        }
        return params;
    }
}
