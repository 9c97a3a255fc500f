package sdk.main.core;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends queued events to the SDK's server, one request at a time, and owns the device id.
 */
class ConnectionQueue {
    private final CoreInternal core;
    private final DeviceId deviceId;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    ConnectionQueue(CoreInternal core, SharedPref pref) {
        this.core = core;
        this.deviceId = new DeviceId(pref);
    }

    DeviceId getDeviceId() {
        return deviceId;
    }

    /**
     * Posts the queued events to serverURL/api/sdk/track/events; they leave the queue once the
     * server took them. Without a server URL they stay queued.
     */
    void sendEvents(final EventQueue queue) {
        final String serverURL = core.getServerURL();
        if (serverURL == null) return;
        executor.execute(() -> {
            JSONArray events = queue.events();
            if (events.length() == 0) return;
            HttpURLConnection conn = null;
            try {
                JSONObject body = new JSONObject();
                body.put("appKey", core.config_.appKey);
                body.put("deviceId", deviceId.getId());
                body.put("events", events);
                conn = (HttpURLConnection) new URL(serverURL + "/api/sdk/track/events").openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
                int code = conn.getResponseCode();
                if (code >= 200 && code < 300) queue.removeFirst(events.length());
                core.L.d("[ConnectionQueue] sent " + events.length() + " events, response " + code);
            } catch (Exception e) {
                core.L.e("[ConnectionQueue] sending events failed", e);
            } finally {
                if (conn != null) conn.disconnect();
            }
        });
    }

    /**
     * The device id, made once and stored; until then the SDK runs in temporary id mode.
     */
    static class DeviceId {
        private final SharedPref pref;

        DeviceId(SharedPref pref) {
            this.pref = pref;
            if (pref.getPreference(CoreInternal.KEY_DEVICE_ID) == null) {
                pref.setPreference(CoreInternal.KEY_DEVICE_ID, UUID.randomUUID().toString());
            }
        }

        String getId() {
            return pref.getPreference(CoreInternal.KEY_DEVICE_ID);
        }

        boolean temporaryIdModeEnabled() {
            return getId() == null;
        }
    }
}
