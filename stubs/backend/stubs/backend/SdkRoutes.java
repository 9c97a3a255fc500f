// Stand-in for the server of the in-app messaging/push SDK (the address of the garlador.sdk.url
// setting), used by tests and the start command: the routes the SDK calls, kept in Store, and the
// app settings it reads over MQTT (retained on APP_CONFIG/<appId> of the broker stand-in).
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Base64;

final class SdkRoutes {
    private SdkRoutes() {}

    static void register(Http.Router r, Store store) {
        // The queued events of one device: {appKey, deviceId, events: [{key, timestamp, segmentation, ...}]}.
        r.post("api/sdk/track/events", req -> {
            JsonElement events = req.field("events");
            if (events == null || !events.isJsonArray()) throw new Http.ApiError(400, 400, "no events");
            String deviceId = req.str("deviceId");
            for (JsonElement e : events.getAsJsonArray()) {
                JsonObject event = e.getAsJsonObject().deepCopy();
                if (!event.has("deviceId")) event.addProperty("deviceId", deviceId);
                store.sdkEvents.add(event);
            }
            return Http.obj("received", events.getAsJsonArray().size());
        });
        // A shown push's delivery report.
        r.get("api/sdk/track/delivered", req -> {
            String token = req.q("token");
            if (token == null || token.isBlank()) throw new Http.ApiError(400, 400, "no token");
            store.sdkDelivered.add(token);
            return Http.obj("delivered", token);
        });
    }

    /**
     * The settings the SDK reads at run time: the push-amp inbox worker on, its period in minutes,
     * and its display hours (shown from pushAmpDDFrom + 1 up to pushAmpDDTo; here all day).
     */
    static JsonObject appSettings() {
        return Http.obj("pushAmpIsEnable", true, "pushAmpWorkerFrequency", 15, "pushAmpDDFrom", -1, "pushAmpDDTo", 24);
    }

    /** The app id the SDK derives from an app key: the key's Base64 bytes folded big-endian into a number. */
    static String appId(String appKey) {
        long id = 0;
        for (byte b : Base64.getMimeDecoder().decode(appKey)) id = (id << 8) + (b & 0xFF);
        return Long.toString(id);
    }
}
