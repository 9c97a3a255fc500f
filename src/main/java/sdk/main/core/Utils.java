/*
 * Static helpers for the core: naming system events, pruning and sorting segmentation values by
 * type, reading push payload flags, listing cached message ids for logs, and fetching a
 * notification image. removeUnsupportedDataTypes changes a map in place, and fillInSegmentation
 * only adds to the output maps the caller passes. Image fetching takes two calls:
 * startImageDownloadInBackground starts the download on a shared pool, and
 * waitForAndApplyImageDownload later blocks on its Future and attaches the picture.
 */
package sdk.main.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import sdk.main.core.pushmessaging.PushMessage;

/**
 * Helpers of the SDK: event keys and segmentation, push payload checks, notification images.
 */
class Utils {
    /**
     * Every image download shares this pool; a cached pool makes threads on demand and reuses idle
     * ones, so downloads do not queue behind each other.
     */
    private static final ExecutorService imageExecutor = Executors.newCachedThreadPool();

    /**
     * System events carry the "[INT]_" prefix.
     */
    static String getSystemLabel(String key) {
        return ModuleEvents.SYSTEM_EVENTS_PREFIX + key;
    }

    /**
     * Does nothing when either argument is null, and keys the map lacks are skipped.
     */
    static void removeKeysFromMap(Map<String, Object> map, String[] keys) {
        if (map == null || keys == null) return;
        for (String key : keys) map.remove(key);
    }

    /**
     * Drops entries whose key is empty or whose value is not a string, number, boolean, map or list.
     */
    static void removeUnsupportedDataTypes(Map<String, Object> data) {
        if (data == null) return;
        Iterator<Map.Entry<String, Object>> it = data.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> entry = it.next();
            Object value = entry.getValue();
            // JSONObject and JSONArray values are kept too; a null value fails every instanceof,
            // so its entry is dropped.
            boolean supported = value instanceof String || value instanceof Number || value instanceof Boolean
                    || value instanceof Map || value instanceof Collection || value instanceof JSONObject || value instanceof JSONArray;
            // Removing through the iterator avoids the ConcurrentModificationException that
            // removing from the map during the loop would raise.
            if (entry.getKey() == null || entry.getKey().isEmpty() || !supported) it.remove();
        }
    }

    /**
     * Sorts segmentation values by type; anything else goes to pureValues.
     */
    @SuppressWarnings("unchecked")
    static void fillInSegmentation(Map<String, Object> segmentation, HashMap<String, String> segments, HashMap<String, Integer> segmentsInt,
                                   HashMap<String, Double> segmentsDouble, HashMap<String, Long> segmentsLong, HashMap<String, Boolean> segmentsBool,
                                   HashMap<String, JSONObject> segmentsMap, HashMap<String, JSONArray> segmentsList, HashMap<String, Object> pureValues) {
        // Each entry goes to exactly one map, chosen by the order of checks: an Integer goes to
        // segmentsInt, a Float is widened into segmentsDouble, and Short, Byte or null values fall
        // to pureValues.
        for (Map.Entry<String, Object> entry : segmentation.entrySet()) {
            String k = entry.getKey();
            Object v = entry.getValue();
            if (v instanceof String) segments.put(k, (String) v);
            else if (v instanceof Integer) segmentsInt.put(k, (Integer) v);
            else if (v instanceof Double || v instanceof Float) segmentsDouble.put(k, ((Number) v).doubleValue());
            else if (v instanceof Long) segmentsLong.put(k, (Long) v);
            else if (v instanceof Boolean) segmentsBool.put(k, (Boolean) v);
            else if (v instanceof JSONObject) segmentsMap.put(k, (JSONObject) v);
            else if (v instanceof Map) segmentsMap.put(k, new JSONObject((Map<String, Object>) v));
            else if (v instanceof JSONArray) segmentsList.put(k, (JSONArray) v);
            else if (v instanceof Collection) segmentsList.put(k, new JSONArray((Collection<Object>) v));
            else pureValues.put(k, v);
        }
    }

    /**
     * A data-only push from the SDK's own sender: it names no title and no message.
     */
    static boolean isSilentPushFromInTrack(Map<String, String> data) {
        return data != null && data.containsKey("trackingId") && !data.containsKey("title") && !data.containsKey("message");
    }

    static boolean isMessageDebugActive(Map<String, String> data) {
        // A missing key gives null, which equalsIgnoreCase treats as false; "TRUE" counts.
        return data != null && "true".equalsIgnoreCase(data.get("debug"));
    }

    /**
     * A null list gives an empty string; otherwise ids read as "a, b".
     */
    static String adaptCacheMessage4Log(List<PushAmpCacheMessage> messages) {
        List<String> ids = new ArrayList<>();
        if (messages != null) for (PushAmpCacheMessage m : messages) ids.add(m.getId());
        return String.join(", ", ids);
    }

    static Future<Bitmap> startImageDownloadInBackground(final String url) {
        return imageExecutor.submit(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                URLConnection connection = new URL(url).openConnection();
                // Connecting and reading each stop after 15 seconds, so a stalled server cannot
                // hold a pool thread indefinitely.
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                try (InputStream in = connection.getInputStream()) {
                    // Undecodable data gives a null bitmap, while a network error fails the task
                    // and Future.get rethrows it wrapped.
                    return BitmapFactory.decodeStream(in);
                }
            }
        });
    }

    /**
     * Waits up to 15 seconds for the image and shows it as the expanded picture.
     */
    static void waitForAndApplyImageDownload(NotificationCompat.Builder builder, PushMessage message, Future<Bitmap> download) throws Exception {
        Bitmap bitmap;
        try {
            // A timeout or a failed download throws to the caller, leaving the builder unchanged.
            bitmap = download.get(15, TimeUnit.SECONDS);
        } finally {
            // Cancelling in finally interrupts a download still running after a timeout, and does
            // nothing once it has finished.
            download.cancel(true);
        }
        if (bitmap != null) {
            builder.setLargeIcon(bitmap);
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap).setBigContentTitle(message.getTitle()).setSummaryText(message.getMessage()));
        }
    }
}
