package sdk.main.core;

import android.content.Context;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * CustomChannelHandler
 * <p>
 * The class handles task related to custom channel.
 * Sends request count delivered or click achieved per token.
 */
public class CustomChannelHandler {

    /**
     * The event type whether it is {@link #DELIVERY} or {@link #CLICK} event.
     * The event will be recorded corresponding to its type.
     */
    public enum EventType {
        CLICK,
        DELIVERY
    }

    /**
     * String key for click event to be recorded in endpoint.
     */
    protected static final String CUSTOM_CHANNEL_CLICK_EVENT_KEY = "custom_click";

    /**
     * String key for delivery event to be recorded in endpoint.
     */
    protected static final String CUSTOM_CHANNEL_DELIVERY_EVENT_KEY = "custom_delivered";

    /**
     * Opens a connection to the given url and logs the response code.
     * @param url The url to request.
     */
    public static void requestUrl(String url) {
        sendRequest(url);
    }

    /**
     * Open the connection, read the response code and log it.
     * Errors are printed and the connection is always closed.
     * @param requestUrl The target customized url for firing & recording the events.
     */
    private static void sendRequest(String requestUrl) {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(requestUrl);
            conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            // getResponseCode performs the request; the connection is only opened until this call.
            int response = conn.getResponseCode();
            CoreInternal.sharedInstance().L.d("[PushHandler, displayMessage] delivery has sent" + response);
        } catch (Exception exception) {
            // Failures are printed and swallowed, so callers of requestUrl never see them.
            exception.printStackTrace();
        } finally {
            // conn stays null when the URL is malformed or openConnection throws.
            if (conn != null)
                conn.disconnect();
        }
    }

    /**
     * Record delivery and click events to the endpoint by custom channel.
     * If the SDK is not initialized yet, the event is cached instead.
     * @param context The context used for caching the event.
     * @param token The unique id is used for recored token delivered or clicked.
     * @param eventType The event type either {@link EventType#DELIVERY} or {@link EventType#CLICK}.
     * @throws Exception Declared for callers of this method.
     */
    public static void recordEvent(Context context, String token, EventType eventType) throws Exception {
        CoreInternal.sharedInstance().L.d("[CustomChannelHandler, recordEvent] recording"+eventType);

        String url = CoreInternal.sharedInstance().getServerURL();
        // Anything other than CLICK, including a null eventType, is treated as a delivery here and
        // again when choosing the event key.
        if (eventType == EventType.CLICK) {
            url += "/api/sdk/track/clicked?token=" + token;
        } else {
            url += "/api/sdk/track/delivered?token=" + token;
        }

        // The tracking request is sent on a new background thread on every call, before and
        // regardless of the initialization check, so it goes out even when the event is only
        // cached.
        final String requestUrl = url; ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> requestUrl(requestUrl));
        executor.shutdown();

        // Until the SDK is initialized, the event is stored in shared preferences with its
        // millisecond timestamp instead of being recorded.
        if (CoreInternal.sharedInstance().isInitialized()) {
            HashMap<String, Object> userProvidedValuesMap = new HashMap<>();
            userProvidedValuesMap.put("i", token);

            String eventKey = eventType == EventType.CLICK ? CUSTOM_CHANNEL_CLICK_EVENT_KEY : CUSTOM_CHANNEL_DELIVERY_EVENT_KEY;
            CoreInternal.sharedInstance().events().recordSystemEvent(eventKey, userProvidedValuesMap);
            CoreInternal.sharedInstance().sendEventsForced();
        } else {
            if (eventType == EventType.CLICK) {
                SharedPref.cacheCustomChannelClick(token, "", new Date().getTime(), context);
            } else {
                SharedPref.cacheCustomChannelDelivery(token, new Date().getTime(), context);
            }
        }
    }
}
