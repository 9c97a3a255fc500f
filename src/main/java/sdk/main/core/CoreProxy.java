/*
 * Static entry points that forward the host app's calls to the shared CoreInternal instance and
 * its session, event, crash and in-app modules, and to PushHandler and CustomChannelHandler. Most
 * wrappers catch Exception, log it through the instance logger and return a fallback value (false,
 * -1, 0 or an empty string), so failures do not reach the app. The in-app screen methods, getIFA,
 * the key getters and the OS getters have no catch, so their exceptions reach the caller.
 * displayMessage is the main path: it logs delivery details, makes an id from tracking data when
 * none is given, sends in-app payloads to the in-app module, skips ids already cached as shown,
 * and passes the rest to PushHandler.
 */
package sdk.main.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import androidx.fragment.app.Fragment;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class CoreProxy {
    /**
     * No catch here, so any exception from the shared instance reaches the caller.
     */
    public static long getCurrentTimeMs() {
        return CoreInternal.sharedInstance().getCurrentTimeMs();
    }

    /**
     * A failing status query reports false rather than throwing, so callers cannot tell a failure
     * from an uninitialized SDK.
     */
    public static boolean isInitialized() {
        try {
            return CoreInternal.sharedInstance().isInitialized();
        } catch (Exception exception) {
            CoreInternal.sharedInstance().L.e("Exception occurred in getting initialization status " + exception);
            return false;
        }
    }

    /**
     * Hard-coded string, separate from getSDKVersionCode, which reads the code from the app
     * context through DeviceInfo.
     */
    public static String getSdkVersion() {
        return "3.1.1";
    }

    /**
     * -1 is returned whenever the lookup throws for any reason.
     */
    public static long getSDKVersionCode() {
        try {
            return DeviceInfo.getSdkVersionCode(CoreInternal.sharedInstance().context_);
        } catch (Exception e) {
            return -1;
        }
    }

    public static String getSdkName() {
        return "java-native-android";
    }

    /**
     * Falls back to an empty string when the app id cannot be read.
     */
    public static String getPackageName() {
        try {
            return DeviceInfo.getAppId(CoreInternal.sharedInstance().context_);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns the same device ID as getDeviceId, but without its catch and empty-string fallback.
     */
    public static String getIFA() {
        return CoreInternal.sharedInstance().getDeviceID();
    }

    /**
     * Constant answer: no state is consulted.
     */
    public static boolean isTrackingLimitedEnabled() {
        return false;
    }

    /**
     * Constant answer: no state is consulted.
     */
    public static boolean isCoppaEnabled() {
        return false;
    }

    /**
     * Reads config_ directly with no catch, so the result depends on what init stored there.
     */
    public static String getAuthKey() {
        return CoreInternal.sharedInstance().config_.authKey;
    }

    public static String getAppKey() {
        return CoreInternal.sharedInstance().config_.appKey;
    }

    /**
     * Feature name constants; starRating's value uses a hyphen, so compare by value and not by
     * field name.
     */
    public static class SdkFeatureNames {
        public static final String apm = "apm";
        public static final String push = "push";
        public static final String attribution = "attribution";
        public static final String sessions = "sessions";
        public static final String events = "events";
        public static final String crashes = "crashes";
        public static final String feedback = "feedback";
        public static final String starRating = "star-rating";
        public static final String iam = "iam";
        public static final String location = "location";
    }

    /**
     * Provider choices accepted by initNotificationService and the two-argument onTokenRefresh.
     */
    public enum MessagingProvider {
        FCM, HMS,
    }

    /**
     * Errors are logged and not rethrown, so isInitialized is the only way a caller can detect a
     * failed init.
     */
    public static void init(Config config) {
        try {
            CoreInternal.sharedInstance().init(config);
        } catch (Exception exception) {
            CoreInternal.sharedInstance().L.e("Exception occurred in initialization, " + exception);
        }
    }

    public static void onStart(Activity activity) {
        try {
            CoreInternal.sharedInstance().onStart(activity);
        } catch (Exception exception) {
            CoreInternal.sharedInstance().L.e("Exception occurred in onStart, " + exception);
        }
    }

    public static void onStop() {
        try {
            CoreInternal.sharedInstance().onStop();
        } catch (Exception exception) {
            CoreInternal.sharedInstance().L.e("Exception occurred in onStop, " + exception);
        }
    }

    public static void updateScreenData(Activity activity, Map<String, Object> screenData) {
        CoreInternal.sharedInstance().iamModule().updateScreenData(activity, screenData);
    }

    public static void updateScreenData(Fragment fragment, Map<String, Object> screenData) {
        CoreInternal.sharedInstance().iamModule().updateScreenData(fragment, screenData);
    }

    public static void updateScreenData(String screenName, Map<String, Object> screenData) {
        CoreInternal.sharedInstance().iamModule().updateScreenData(screenName, screenData);
    }

    public static void customNavigatedTo(String screenName) {
        CoreInternal.sharedInstance().iamModule().customNavigatedTo(screenName);
    }

    public static void customNavigatedTo(String screenName, Map<String, Object> screenData) {
        CoreInternal.sharedInstance().iamModule().customNavigatedTo(screenName, screenData);
    }

    public static void initNotificationService(Application application, MessagingProvider provider) {
        try {
            // The flag is set before PushHandler.init so it is already in place during that call;
            // initPush does not set it.
            PushHandler.useAdditionalIntentRedirectionChecks = true;
            PushHandler.init(application, provider);
        } catch (Exception exception) {
            CoreInternal.sharedInstance().L.e("Exception occurred in notification service initialization, " + exception);
        }
    }

    public static void initPush(Application application) {
        try {
            PushHandler.init(application);
        } catch (Exception exception) {
            CoreInternal.sharedInstance().L.e("Exception occurred in initializing push, " + exception);
        }
    }

    /**
     * Returns true when an in-app payload is handed over, false for a message already shown or on
     * any exception, and otherwise PushHandler's display result. The map may be changed in place,
     * since a synthesized id is written back into it.
     */
    public static Boolean displayMessage(Context context, Map<String, String> data, String platform, int type, Intent notificationIntent) {
        try {
            String msgId = data.get("id");
            String trackingId = data.get("trackingId");
            // Logging runs before any filtering, so duplicates and in-app payloads are logged as
            // well.
            sendPushDeliveryLog(data);

            //check if message id is missing
            //adapt message to give it a message id
            if (msgId == null && trackingId != null) {
                SharedPref sharedPref;
                // Before initialization there is no config_, so a standalone SharedPref is built
                // from the given context to read the stored ids.
                if (CoreInternal.sharedInstance().isInitialized()) {
                    sharedPref = CoreInternal.sharedInstance().config_.sharedPref;
                } else {
                    sharedPref = new SharedPref(context, new ModuleLog());
                }
                JSONObject pushIdObj = new JSONObject();
                try {
                    pushIdObj.put("id", trackingId);
                    String uid = sharedPref.getPreference("intrack.user_id");
                    String devId = sharedPref.getPreference("ir.[Intrack].android.api.DeviceId.id");
                    final String str = sharedPref.getPreference("ir.[Intrack].android.api.appkey");

                    // Folds the decoded bytes big-endian into an int: for bytes 0x01, 0x02, r goes
                    // 0, then 1, then (1 << 8) + 2 = 258. With more than four bytes the earlier
                    // ones shift out of the 32-bit int, leaving only the last four.
                    byte[] b = android.util.Base64.decode(str, android.util.Base64.DEFAULT);
                    int r = 0;
                    for (final byte element : b) {
                        r = (r << 8) + (element & 0xff);
                    }
                    pushIdObj.put("productId", r);
                    // Uses UtilsTime here, while getCurrentTimeMs asks the shared instance.
                    pushIdObj.put("timestamp", UtilsTime.currentTimestampMs());
                    // A known user id is sent as userId; otherwise the stored device id is sent as
                    // anonymousId, so exactly one of the two keys is present.
                    if (uid != null) {
                        pushIdObj.put("userId", uid);
                    } else {
                        pushIdObj.put("anonymousId", devId);
                    }
                    // The id is the Base64 form of the JSON text; with Base64.DEFAULT the output
                    // ends with a newline and wraps long lines.
                    msgId = android.util.Base64.encodeToString(pushIdObj.toString().getBytes(StandardCharsets.UTF_8), android.util.Base64.DEFAULT);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Written back so PushHandler.decodeMessage below sees the same id that is cached.
                data.put("id", msgId);
            }

            // In-app payloads only update the in-app module's messages; no notification is shown
            // and the shown-message cache is not touched.
            if (data.containsKey("pushType") && Objects.equals(data.get("pushType"), "IN_APP")) {
                CoreInternal.sharedInstance().moduleIAM.updateMessages(data.get("messages"));
                return true;
            }

            // A cached entry marked shown makes this return false. Otherwise the id is cached as
            // shown before display, so a repeat delivery of the same id is suppressed even if this
            // display attempt fails.
            if (msgId != null) {
                PushAmpCacheMessage pushAmpMsg = SharedPref.getCachedPushMessage(msgId, context);
                if (pushAmpMsg != null && pushAmpMsg.getShowed()) {
                    return false;
                }
                SharedPref.addCachedPushMessage(new PushAmpCacheMessage(msgId, true), context, Boolean.TRUE);
            }
            // The raw map is decoded into PushHandler's message form, and the display result is
            // returned unchanged.
            return PushHandler.displayMessage(context, PushHandler.decodeMessage(data), platform, type, notificationIntent);
       } catch (Exception exception) {
        // Covers every step above, including the delivery log, cache access and decoding.
        CoreInternal.sharedInstance().L.e("Exception occurred in displaying message, " + exception);
            return false;
        }
    }

    /**
     * Token refresh with no provider argument; the overload below also passes the provider.
     */
    public static void onTokenRefresh(String token) {
        try {
            PushHandler.onTokenRefresh(token);
        } catch (Exception exception) {
            CoreInternal.sharedInstance().L.e("Exception occurred in refreshing token, " + exception);
        }
    }

    public static void onTokenRefresh(String token, MessagingProvider provider) {
        try {
            PushHandler.onTokenRefresh(token, provider);
        } catch (Exception exception) {
            CoreInternal.sharedInstance().L.e("Exception occurred in refreshing token, " + exception);
        }
    }

    /**
     * Delivery and click share CustomChannelHandler.recordEvent and differ only in the event type
     * passed.
     */
    public static void recordCustomChannelDelivery(Context context, String value) {
        try {
            CustomChannelHandler.recordEvent(context, value, CustomChannelHandler.EventType.DELIVERY);
        } catch (Exception exception) {
            CoreInternal.sharedInstance().L.e("Exception occurred in recording CustomChannelDelivery, " + exception);
        }
    }

    public static void recordCustomChannelClick(Context context, String value) {
        try {
            CustomChannelHandler.recordEvent(context, value, CustomChannelHandler.EventType.CLICK);
        } catch (Exception exception) {
            CoreInternal.sharedInstance().L.e("Exception occurred in recording CustomChannelClick, " + exception);
        }
    }

    /**
     * 0 is the fallback when reading the last method fails.
     */
    public static int getLastMessagingMethod(Context context) {
        try {
            return PushHandler.getLastMessagingMethod(context);
        } catch (Exception exception) {
            CoreInternal.sharedInstance().L.e("Exception occurred in getting last messaging method, " + exception);
            return 0;
        }
    }

    /**
     * Login, logout and profile updates all go through the sessions module, and their errors are
     * only logged.
     */
    public static void recordLogin(UserDetails userDetails) {
        try {
            CoreInternal.sharedInstance().sessions().recordLogin(userDetails);
        } catch (Exception exception) {
            CoreInternal.sharedInstance().L.e("Exception occurred in recording login, " + exception);
        }
    }

    public static void recordLogout() {
        try {
            CoreInternal.sharedInstance().sessions().recordLogout();
        } catch (Exception exception) {
            CoreInternal.sharedInstance().L.e("Exception occurred in recording logout, " + exception);
        }
    }

    /**
     * An empty string stands for failure here, as in getUserId.
     */
    public static String getDeviceId() {
        try {
            return CoreInternal.sharedInstance().getDeviceID();
        } catch (Exception exception) {
            CoreInternal.sharedInstance().L.e("Exception occurred in getting device id, " + exception);
            return "";
        }
    }

    public static String getUserId() {
        try {
            return CoreInternal.sharedInstance().getUserId();
        } catch (Exception exception) {
            CoreInternal.sharedInstance().L.e("Exception occurred in getting user id, " + exception);
            return "";
        }
    }

    public static void updateProfile(UserDetails userDetails) {
        try {
            CoreInternal.sharedInstance().sessions().updateProfile(userDetails);
        } catch (Exception exception) {
            CoreInternal.sharedInstance().L.e("Exception occurred in updating profile, " + exception);
        }
    }

    public static String getOS() {
        return DeviceInfo.getOS();
    }

    public static long getOSVersionCode() {
        return DeviceInfo.getOSVersionCode();
    }

    /**
     * Overloads for Throwable and Exception; Java picks the Exception one for Exception arguments,
     * and both forward to the same crash module method name.
     */
    public static void recordHandledException(Throwable tr) {
        try {
            CoreInternal.sharedInstance().crashes().recordHandledException(tr);
        } catch (Exception exception) {
            CoreInternal.sharedInstance().L.e("Exception occurred in recordHandledException, " + exception);
        }
    }

    public static void recordHandledException(Exception exception) {
        try {
            CoreInternal.sharedInstance().crashes().recordHandledException(exception);
        } catch (Exception e) {
            CoreInternal.sharedInstance().L.e("Exception occurred in recordHandledException, " + e);
        }
    }

    /**
     * Same overload pattern as recordHandledException, routed to the unhandled variant.
     */
    public static void recordUnhandledException(Throwable tr) {
        try {
            CoreInternal.sharedInstance().crashes().recordUnhandledException(tr);
        } catch (Exception exception) {
            CoreInternal.sharedInstance().L.e("Exception occurred in recordUnhandledException, " + exception);
        }
    }

    public static void recordUnhandledException(Exception exception) {
        try {
            CoreInternal.sharedInstance().crashes().recordUnhandledException(exception);
        } catch (Exception e) {
            CoreInternal.sharedInstance().L.e("Exception occurred in recordUnhandledException, " + e);
        }
    }

    public static void recordEvent(String event) {
        try {
            // An empty HashMap is passed so the events module always gets a non-null property map.
            CoreInternal.sharedInstance().events().recordEvent(event, new HashMap<>());
        } catch (Exception exception) {
            CoreInternal.sharedInstance().L.e("Exception occurred in recording event, " + exception);
        }
    }

    public static void recordEvent(String event, Map<String, Object> userProperties) {
        try {
            CoreInternal.sharedInstance().events().recordEvent(event, userProperties);
        } catch (Exception exception) {
            CoreInternal.sharedInstance().L.e("Exception occurred in recording event, " + exception);
        }
    }

    public static String getOSVersion() {
        return DeviceInfo.getOSVersion();
    }

    /**
     * Only writes log lines; no state changes and no effect on display.
     */
    private static void logOnSilentPushInTrack(Map<String, String> data) {
        if (Utils.isSilentPushFromInTrack(data)) {
            CoreInternal.sharedInstance().L.v("[Delivery Log] Silent Push From Acme Detected");
            CoreInternal.sharedInstance().L.i("Silent Push message received");
        } else {
            CoreInternal.sharedInstance().L.v("[Delivery Log] message is not Silent Push From Acme");
        }
    }

    private static void logOnDebugFieldInBody(Map<String, String> data) {
        // The cached ids are read through the shared instance's context_, not the context given to
        // displayMessage.
        if (Utils.isMessageDebugActive(data)) {
            CoreInternal.sharedInstance().L.v("[Delivery Log] debug key found and is true");
            String pushIds = Utils.adaptCacheMessage4Log(SharedPref.getCachedPushMessages(CoreInternal.sharedInstance().context_));
            CoreInternal.sharedInstance().L.v("[Delivery Log] cached push IDs: " + pushIds);
            CoreInternal.sharedInstance().L.i("cached push IDs: " + pushIds);
        } else {
            CoreInternal.sharedInstance().L.v("[Delivery Log] data does not contain `debug` or `debug: true`");
        }
    }

    /**
     * All exceptions are swallowed so that delivery logging can never stop displayMessage from
     * continuing.
     */
    private static void sendPushDeliveryLog(Map<String, String> pushMap) {
        try {
            CoreInternal.sharedInstance().L.v("[Delivery Log] checking source for delivery log sending.");
            logOnSilentPushInTrack(pushMap);
            logOnDebugFieldInBody(pushMap);
        } catch (Exception ignore) {
        }
    }
}
