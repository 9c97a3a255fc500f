/*
 * Wraps one private SharedPreferences file holding all SDK state. The instance methods serve the
 * core with plain string values and per-owner in-app messages stored as Gson JSON. The static
 * methods take a Context, so push code can use them without the core. Cached push messages form
 * one Gson JSON list that is rewritten whole on each change, and pending push events are string
 * sets, one per kind, read and then cleared.
 */
package sdk.main.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import sdk.main.core.inappmessaging.model.message.IAMMessage;

/**
 * The SDK's stored state: ids and keys, push provider and channel, consent, and the push events
 * kept while the core was not initialised ("id@timestampMillis", clicks "id@button@timestampMillis").
 */
public class SharedPref {
    /**
     * The one file name shared by every instance and every static method.
     */
    static final String PREFERENCES = "INTRACK_SDK";
    private static final Gson gson = new Gson();
    private final SharedPreferences preferences;
    private final ModuleLog L;

    public SharedPref(Context context, ModuleLog log) {
        preferences = prefs(context);
        L = log;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public String getPreference(String key) {
        // Null when the key was never set or was removed.
        return preferences.getString(key, null);
    }

    public void setPreference(String key, String value) {
        // A null value removes the key, so getPreference returns null again.
        if (value == null) preferences.edit().remove(key).apply();
        else preferences.edit().putString(key, value).apply();
    }

    public LinkedHashMap<String, IAMMessage> getIAMessages(String owner) {
        // One key per owner: owner "home" is stored under "iam_messages_home".
        String json = preferences.getString("iam_messages_" + owner, null);
        // Returns null, not an empty map, when nothing is stored for the owner.
        if (json == null) return null;
        return gson.fromJson(json, new TypeToken<LinkedHashMap<String, IAMMessage>>() { }.getType());
    }

    public void setIAMessages(LinkedHashMap<String, IAMMessage> messages, String owner) {
        // Replaces the owner's whole map on each call.
        preferences.edit().putString("iam_messages_" + owner, gson.toJson(messages)).apply();
    }

    // ---- push provider, channel and token date ----

    static void cacheLastMessagingMode(int mode, Context context) {
        prefs(context).edit().putInt("last_messaging_mode", mode).apply();
    }

    static int getLastMessagingMode(Context context) {
        // Reads 0 when no mode was ever cached.
        return prefs(context).getInt("last_messaging_mode", 0);
    }

    static void storeMessagingProvider(int provider, Context context) {
        prefs(context).edit().putInt("messaging_provider", provider).apply();
    }

    static String getLatestPushChannel(Context context) {
        return prefs(context).getString("latest_push_channel", null);
    }

    static void setLatestPushChannel(String channelId, Context context) {
        prefs(context).edit().putString("latest_push_channel", channelId).apply();
    }

    static long getNextPushTokenDate(Context context) {
        // Reads 0 when no date was ever set.
        return prefs(context).getLong("next_push_token_date", 0L);
    }

    static void setNextPushTokenDate(long date, Context context) {
        prefs(context).edit().putLong("next_push_token_date", date).apply();
    }

    /**
     * Push consent as last stored by the core; given unless it was withdrawn.
     */
    static boolean getConsentPushNoInit(Context context) {
        // Reads true until setConsentPush stores a value.
        return prefs(context).getBoolean("consent_push", true);
    }

    static void setConsentPush(boolean given, Context context) {
        prefs(context).edit().putBoolean("consent_push", given).apply();
    }

    // ---- shown push messages ----

    static List<PushAmpCacheMessage> getCachedPushMessages(Context context) {
        String json = prefs(context).getString("cached_push_messages", null);
        if (json == null) return new ArrayList<>();
        List<PushAmpCacheMessage> list = gson.fromJson(json, new TypeToken<List<PushAmpCacheMessage>>() { }.getType());
        // Both a missing key and stored "null" JSON give an empty, modifiable list.
        return list == null ? new ArrayList<>() : list;
    }

    static PushAmpCacheMessage getCachedPushMessage(String id, Context context) {
        for (PushAmpCacheMessage m : getCachedPushMessages(context)) {
            // Returns the first entry whose id matches; an entry with a null id never matches.
            if (m.getId() != null && m.getId().equals(id)) return m;
        }
        return null;
    }

    /**
     * The first message received but not shown yet whose expiry has not passed; expired ones are
     * dropped.
     */
    static PushAmpCacheMessage getACachedPushMessage(Context context) {
        List<PushAmpCacheMessage> all = getCachedPushMessages(context);
        List<PushAmpCacheMessage> kept = new ArrayList<>();
        PushAmpCacheMessage found = null;
        Date now = new Date();
        for (PushAmpCacheMessage m : all) {
            // An entry without an expiry is never dropped here.
            if (m.getExpiredDate() != null && m.getExpiredDate().before(now)) continue;
            kept.add(m);
            // Shown entries and entries with no payload are kept in the list but never returned.
            if (found == null && !m.getShowed() && m.getData() != null) found = m;
        }
        // Writes back only when something expired: with three entries and one expired, two are
        // stored.
        if (kept.size() != all.size()) prefs(context).edit().putString("cached_push_messages", gson.toJson(kept)).apply();
        return found;
    }

    /**
     * Stores the message under its id, replacing an earlier entry. With replaceShown false an
     * entry already marked shown is kept as it is.
     */
    static void addCachedPushMessage(PushAmpCacheMessage message, Context context, Boolean replaceShown) {
        if (message == null) return;
        List<PushAmpCacheMessage> list = getCachedPushMessages(context);
        for (int i = 0; i < list.size(); i++) {
            PushAmpCacheMessage m = list.get(i);
            if (m.getId() != null && m.getId().equals(message.getId())) {
                // A null replaceShown counts as false.
                if (m.getShowed() && !Boolean.TRUE.equals(replaceShown)) return;
                // The old entry is removed and the new one appended, so a replaced message moves
                // to the end of the list and is picked last by getACachedPushMessage.
                list.remove(i);
                break;
            }
        }
        list.add(message);
        prefs(context).edit().putString("cached_push_messages", gson.toJson(list)).apply();
    }

    // ---- push events kept until init ----

    private static void addToSet(Context context, String key, String value) {
        // Copied first because the set that getStringSet returns must not be modified.
        Set<String> set = new HashSet<>(prefs(context).getStringSet(key, new HashSet<>()));
        set.add(value);
        prefs(context).edit().putStringSet(key, set).apply();
    }

    private static Set<String> getSet(Context context, String key) {
        return new HashSet<>(prefs(context).getStringSet(key, new HashSet<>()));
    }

    private static void clear(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    static void cacheEventDelivery(String id, long timestamp, Context context) {
        // Stored as "id@time", such as "m1@5000"; an identical string added twice is kept only
        // once.
        addToSet(context, "cached_delivery", id + "@" + timestamp);
    }

    static void cacheEventClick(String id, int button, long timestamp, Context context) {
        addToSet(context, "cached_click", id + "@" + button + "@" + timestamp);
    }

    static void cacheEventDismiss(String id, long timestamp, Context context) {
        addToSet(context, "cached_dismiss", id + "@" + timestamp);
    }

    static void cacheEventRejection(String id, long timestamp, Context context) {
        addToSet(context, "cached_reject", id + "@" + timestamp);
    }

    static void cacheCustomChannelClick(String id, String url, long timestamp, Context context) {
        // The url sits between the id and the time.
        addToSet(context, "cached_custom_click", id + "@" + url + "@" + timestamp);
    }

    static void cacheCustomChannelDelivery(String id, long timestamp, Context context) {
        addToSet(context, "cached_custom_delivery", id + "@" + timestamp);
    }

    static Set<String> getCachedDeliveryEvents(Context context) {
        return getSet(context, "cached_delivery");
    }

    static Set<String> getCachedClickedEvents(Context context) {
        return getSet(context, "cached_click");
    }

    static Set<String> getCachedDismissedEvents(Context context) {
        return getSet(context, "cached_dismiss");
    }

    static Set<String> getCachedRejectedEvents(Context context) {
        return getSet(context, "cached_reject");
    }

    static Set<String> getCachedCustomChannelClick(Context context) {
        return getSet(context, "cached_custom_click");
    }

    static Set<String> getCachedCustomChannelDelivery(Context context) {
        return getSet(context, "cached_custom_delivery");
    }

    static void clearCachedDeliveryEvents(Context context) {
        // Removing the key makes the getter return an empty set.
        clear(context, "cached_delivery");
    }

    static void clearCachedClickedEvents(Context context) {
        clear(context, "cached_click");
    }

    static void clearCachedDismissEvents(Context context) {
        clear(context, "cached_dismiss");
    }

    static void clearCachedRejectedEvents(Context context) {
        clear(context, "cached_reject");
    }

    static void clearCachedCustomChannelClick(Context context) {
        clear(context, "cached_custom_click");
    }

    static void clearCachedCustomChannelDelivery(Context context) {
        clear(context, "cached_custom_delivery");
    }
}
