/*
 * Keeps the events waiting to be sent as one JSON array string under a single SharedPref key, so
 * every read parses the whole array and every change writes it all back. recordEvent builds one
 * event object, appends it and stores the array; removeFirst drops events from the front. The
 * synchronized methods share the instance lock, so one queue's read-append-write steps never
 * interleave.
 */
package sdk.main.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Events waiting to be sent, kept in SharedPref as a JSON array so they survive a restart.
 */
public class EventQueue {
    static final int SEND_THRESHOLD = 10;
    private static final String KEY_EVENTS = "intrack.events";
    /**
     * Source of the SharedPref, the device id and the log used by every method here.
     */
    private final CoreInternal core;

    EventQueue(CoreInternal core) {
        this.core = core;
    }

    private SharedPref pref() {
        return core.config_.sharedPref;
    }

    public synchronized JSONArray events() {
        String json = pref().getPreference(KEY_EVENTS);
        try {
            // A missing key or a stored value that fails to parse both read as an empty queue, and
            // the next write replaces that value.
            return json == null ? new JSONArray() : new JSONArray(json);
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    public synchronized int size() {
        // Parses the full stored array on each call, so its cost grows with the queue.
        return events().length();
    }

    synchronized void recordEvent(String key, Map<String, String> segments, Map<String, Integer> segmentsInt, Map<String, Double> segmentsDouble,
                                  Map<String, Long> segmentsLong, Map<String, Boolean> segmentsBool, Map<String, JSONObject> segmentsMap,
                                  Map<String, JSONArray> segmentsList, UserDetails userDetails, UtilsTime.Instant instant) {
        // A null instant means the event is stamped with the current time.
        if (instant == null) instant = UtilsTime.getCurrentInstant();
        try {
            JSONObject event = new JSONObject();
            event.put("key", key);
            event.put("timestamp", instant.timestampMs);
            event.put("hour", instant.hour);
            event.put("dow", instant.dow);
            event.put("tz", instant.tz);
            JSONObject segmentation = new JSONObject();
            putAll(segmentation, segments);
            // Maps are merged in this order, so a key found in two maps keeps the later one; "a"
            // in both segments and segmentsInt ends up with the int.
            putAll(segmentation, segmentsInt);
            putAll(segmentation, segmentsDouble);
            putAll(segmentation, segmentsLong);
            putAll(segmentation, segmentsBool);
            putAll(segmentation, segmentsMap);
            putAll(segmentation, segmentsList);
            event.put("segmentation", segmentation);
            if (userDetails != null && userDetails.userId != null) event.put("userId", userDetails.userId);
            event.put("deviceId", core.getDeviceID());
            JSONArray all = events();
            all.put(event);
            pref().setPreference(KEY_EVENTS, all.toString());
        } catch (JSONException e) {
            // A JSONException here, for example from a NaN double, drops the whole event after
            // logging it.
            core.L.e("[EventQueue] could not record event " + key, e);
        }
    }

    private static void putAll(JSONObject target, Map<String, ?> values) throws JSONException {
        // A null map adds nothing; a null value in a map removes that key, as org.json's put does.
        if (values == null) return;
        for (Map.Entry<String, ?> entry : values.entrySet()) target.put(entry.getKey(), entry.getValue());
    }

    /**
     * Removes the first count events (those that were sent).
     */
    synchronized void removeFirst(int count) {
        JSONArray all = events();
        JSONArray rest = new JSONArray();
        // Keeps events from index count onward: with 12 stored and count 10, the two newest
        // remain; a count at or past the length leaves an empty array.
        for (int i = count; i < all.length(); i++) rest.put(all.opt(i));
        pref().setPreference(KEY_EVENTS, rest.toString());
    }
}
