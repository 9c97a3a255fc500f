package sdk.main.core;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Settings the SDK's server sends at run time (over the config topic), such as the push
 * amplifier's period; a setting never received reads as null.
 */
public class ModuleDynamicConfig {
    private static final String KEY_DYNAMIC_CONFIG = "intrack.dynamic_config";
    private final SharedPref pref;
    private JSONObject values = new JSONObject();

    ModuleDynamicConfig(SharedPref pref) {
        this.pref = pref;
        String stored = pref == null ? null : pref.getPreference(KEY_DYNAMIC_CONFIG);
        if (stored != null) {
            try {
                values = new JSONObject(stored);
            } catch (JSONException ignored) {
            }
        }
    }

    public synchronized Object getValue(String key) {
        return values.opt(key);
    }

    /**
     * Merges the received values; with replace the old ones are dropped first.
     */
    public synchronized void updateDynamicConfigValues(JSONObject received, boolean replace) {
        if (replace) values = new JSONObject();
        Iterator<String> keys = received.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                values.put(key, received.get(key));
            } catch (JSONException ignored) {
            }
        }
        if (pref != null) pref.setPreference(KEY_DYNAMIC_CONFIG, values.toString());
    }
}
