/*
 * Keeps the in-app messages for the current user, or for the device when there is no user id, in
 * an insertion-ordered map keyed by message id. It loads that map from shared preferences, merges
 * incoming lists into it, and writes it back. Each change is handed to ModuleIAMFlows for
 * evaluation. Chosen messages are shown on the current activity through InAppMessagingDisplay.
 * Each display outcome records a system event and updates or removes the stored entry.
 * initFinished must run first: it builds flows and sets isEnabled, and the lifecycle, event and
 * screen methods do nothing until isEnabled is true.
 */
package sdk.main.core;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import sdk.main.core.inappmessaging.InAppMessagingDisplayCallbacks;
import sdk.main.core.inappmessaging.display.InAppMessagingDisplay;
import sdk.main.core.inappmessaging.model.message.IAMMessage;

/**
 * 模块IAM
 */
public class ModuleIAM extends ModuleBase implements ModuleEvents.InTrackEventListener {
    /**
     * Created in the constructor; the IAM class shown here declares no members.
     */
    final IAM iamInterface;
    private final Gson gson = new Gson();
    /**
     * Guards every call that reaches flows or the display. Until initFinished sets it, flows and
     * inAppMessagingDisplay may still be null, so these early returns are what prevent null
     * dereferences.
     */
    boolean isEnabled = false;
    /**
     * Keyed by message id, in insertion order. processStoredMessages replaces the whole map, and
     * getParsedMessages hands out this same instance.
     */
    LinkedHashMap<String, IAMMessage> parsedMessages = new LinkedHashMap<>();
    ModuleLog L;
    /**
     * The last non-null activity passed to start, pause or resume. It is cleared only when that
     * same instance is destroyed, and displayProperMessage shows nothing while it is null.
     */
    private Activity currentlyBoundActivity;
    private InAppMessagingDisplay inAppMessagingDisplay;
    private ModuleIAMFlows flows;
    /**
     * System event keys recorded with an "id" segmentation entry: received on first merge,
     * delivered on impression, click, closed on dismiss, and view failed on display errors.
     */
    static final String RECEIVED_EVENT_KEY = "IN_APP_RECEIVED";
    static final String IMPRESSION_EVENT_KEY = "IN_APP_DELIVERED";
    static final String CLICK_EVENT_KEY = "IN_APP_CLICK";
    static final String DISMISS_EVENT_KEY = "IN_APP_CLOSED";

    static final String FAILED_EVENT_KEY = "IN_APP_VIEW_FAILED";

    /**
     * The config argument is unused here; flows, the display and MQTT are set up later in
     * initFinished.
     */
    public ModuleIAM(CoreInternal core, Config config) {
        super(core);

        L = core.L;
        iamInterface = new IAM();
    }

    /**
     * Requires flows to be non-null; flows is assigned in initFinished before the first
     * stored-message load.
     */
    private void processMessages() {
        flows.processMessages();
    }

    /**
     * Rebuilds the in-memory map from storage for the current user id, falling back to the device
     * id. This is the same key that storeMessages writes under, so a reload sees what was last
     * stored. Any exception is only logged, which can leave the map already reset and empty.
     */
    private void processStoredMessages() {
        try {
            String readMessageId = _int.getUserId();
            if (readMessageId == null) {
                readMessageId = _int.getDeviceID();
            }
            LinkedHashMap<String, IAMMessage> storedMessages = _int.config_.sharedPref.getIAMessages(readMessageId);
            // Replaced rather than merged, so reloading never keeps entries from a previous user
            // or a previous load.
            parsedMessages = new LinkedHashMap<>(); // reset parsed message to prevent duplication
            // When storage returns null, the map stays empty and flows is not told to reprocess.
            if (storedMessages != null) {
                L.d("[ModuleIAM] we have totally" + storedMessages.size() + "messages");
                long currentTimeStamp = CoreProxy.getCurrentTimeMs();
                for (Map.Entry<String, IAMMessage> tmpMessage : storedMessages.entrySet()) {
                    String key = tmpMessage.getKey();
                    IAMMessage message = tmpMessage.getValue();
                    // Keeps a message only when it has no end date or its end date is strictly
                    // after now; an end date equal to the current millisecond is dropped.
                    if (message.getEndDate() == null || message.getEndDate().getTime() > currentTimeStamp) {
                        parsedMessages.put(key, message);
                    }
                }
                processMessages();//when the list is updated, then we call processMessages
                L.d("[ModuleIAM] we have " + parsedMessages.size() + " stored message");
            }
        } catch (Exception e) {
            L.d("[ModuleIAM] processStoredMessages faced with error : " + e.getMessage());
        }
    }

    /**
     * Forwards a manual navigation with optional data to flows; ignored while the module is
     * disabled.
     */
    public void customNavigatedTo(String key, @Nullable Map<String, Object> dataMap) {
        if (!isEnabled) {
            return;
        }

        flows.customNavigatedTo(key, dataMap);
    }


    @Override
    public void callbackOnActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (!isEnabled) {
            return;
        }

        flows.onActivityCreated(activity, savedInstanceState);
    }

    /**
     * Only binds the activity for display; the separate callbackOnActivityStarted is what forwards
     * the start to flows.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        if (!isEnabled || activity == null) {
            return;
        }

        currentlyBoundActivity = activity;
    }

    @Override
    public void callbackOnActivityStarted(Activity activity) {
        if (!isEnabled) {
            return;
        }

        flows.onActivityStarted(activity);
    }

    /**
     * Not gated by isEnabled, so MQTT receives the new device id even when in-app messaging never
     * started.
     */
    @Override
    public void deviceIdChanged() {
        // for the inApp module, we change the upload location on MQTT profile
        MqttController.INSTANCE.updateDeviceId(_int.getDeviceID());
    }

    /**
     * Flows is only told about non-null activities. The display and MQTT are notified on every
     * pause, including one with a null activity.
     */
    @Override
    public void callbackOnActivityPaused(Activity activity) {
        if (!isEnabled) {
            return;
        }
        if (activity != null) {
            currentlyBoundActivity = activity;
            flows.onActivityPaused(activity);

        }

        if (inAppMessagingDisplay != null) {
            inAppMessagingDisplay.onActivityPaused(activity);
        }
        MqttController mqttController = MqttController.INSTANCE;
        mqttController.onActivityPaused();
    }

    /**
     * Rebinds the resumed activity so later displays target the screen in the foreground, then
     * notifies flows, the display and MQTT.
     */
    @Override
    public void callbackOnActivityResumed(Activity activity) {
        if (!isEnabled) {
            return;
        }

        if (activity != null) {
            currentlyBoundActivity = activity;
            flows.onActivityResumed(activity);
        }

        if (inAppMessagingDisplay != null) {
            inAppMessagingDisplay.onActivityResumed(activity);
        }
        MqttController mqttController = MqttController.INSTANCE;
        mqttController.onActivityResume();
    }

    @Override
    public void callbackOnActivityStopped(Activity activity) {
        if (!isEnabled) {
            return;
        }

        flows.onActivityStopped(activity);
    }

    @Override
    public void callbackOnActivitySaveInstanceState(Activity activity, Bundle outState) {
        if (!isEnabled) {
            return;
        }

        flows.onActivitySaveInstanceState(activity, outState);
    }

    @Override
    public void callbackOnActivityDestroyed(Activity activity) {
        if (!isEnabled) {
            return;
        }

        // Identity comparison: another activity being destroyed leaves the binding untouched.
        if (activity != null && activity == currentlyBoundActivity) {
            currentlyBoundActivity = null;
        }
        flows.onActivityDestroyed(activity);
    }

    /**
     * Returns before building flows while the device id is temporary or in-app messaging is
     * disabled, which leaves the module disabled.
     */
    @Override
    public void initFinished(@NonNull Config config) {
        if (_int.connectionQueue_.getDeviceId().temporaryIdModeEnabled() || !config.enableInAppMessaging) {
            return;
        }

        L.v("[ModuleIAM] Initialising");
        if (config.autoTrackingUseShortName) {
            L.d("[ModuleIAM] Enabling automatic view tracking short names");
        }

        // Built first because processStoredMessages below calls into flows.
        flows = new ModuleIAMFlows(this);

        // Without an application, flows exists but isEnabled stays false, so every forwarding
        // method still returns early.
        if (config.application != null && config.enableInAppMessaging) {
            inAppMessagingDisplay = new InAppMessagingDisplay();
            InAppMessageListener listener = config.inAppListener;
            if (listener != null) {
                inAppMessagingDisplay.setListener(listener);
            }

            // load the messages from local device storage
            processStoredMessages();

            // 单例初始化
            MqttController mqttController = MqttController.INSTANCE;

            mqttController.init(config.context.getApplicationContext());
            mqttController.initIAM();

            // Set before the start-page call below, because customNavigatedTo returns immediately
            // while isEnabled is false.
            isEnabled = true;

            // With activity and fragment auto tracking off, flows would otherwise get no first
            // navigation, so a synthetic start-page key is sent.
            if (!config.inAppMessagingActivityAndFragmentAutoTracking) {
                L.d("[ModuleIAMFlows] screenTracking is off, so we add a starting page");
                customNavigatedTo("[INT]_START_PAGE", null);
            }
        }
    }

    /**
     * Passes every raised event unchanged to flows once enabled; this is the module's hook as an
     * InTrackEventListener.
     */
    @Override
    public void onEventRaised(@NonNull String key, @Nullable Map<String, Object> segmentation, @Nullable UserDetails userDetails, @NonNull UtilsTime.Instant backendTimestamp, boolean usePrivacyKeys, boolean _startNewSession) {
        if (!isEnabled) {
            return;
        }

        flows.onEventRaised(key, segmentation, userDetails, backendTimestamp, usePrivacyKeys, _startNewSession);
    }

    public static class IAM {

    }

    /**
     * update the in app messages with the given array list instance
     *
     * @param messages
     */
    synchronized public void updateMessages(List<IAMMessage> messages) {
        // Merges the list into the map: nulls are skipped, missing ids are generated, expired or
        // zero-count messages are removed, and unseen ids are added. It then persists the map and
        // reprocesses it. An id already in the map is left as is, so an incoming copy does not
        // refresh its show count or dates.
        if (!_int.isInitialized()) {
            L.e("Intrack].init must be called before updateMessages");
            return;
        }

        if (messages == null || messages.isEmpty()) {
            L.e("[ModuleIAM] Trying to update messages with empty or null value, ignoring request");
            return;
        }
        try {

            if (L.logEnabled()) {
                L.d("[ModuleIAM] receive [" + messages.size() + "] new messages");
            }
            long currentTimestamp = CoreProxy.getCurrentTimeMs();
            for (IAMMessage message : messages) {
                if (message == null) {
                    // 忽略null项目
                    continue;
                }
                String messageId = message.getId();
                if (messageId == null) {
                    // Generates a millisecond timestamp id that is free in the map, and writes it
                    // back into the message. For example, at time 1000 with "1000" and "1001"
                    // already present, the id becomes "1002".
                    long idTime = CoreProxy.getCurrentTimeMs();
                    while (parsedMessages.containsKey(String.valueOf(idTime))) {
                        idTime++;
                    }
                    messageId = String.valueOf(idTime);
                    message.setId(messageId);
                }
                // An end date strictly before now, or a show count of exactly 0, removes any
                // stored entry with this id instead of adding it.
                if ((message.getEndDate() != null && message.getEndDate().getTime() < currentTimestamp) || message.getShowCount() == 0) {
                    parsedMessages.remove(messageId);
                } else {
                    if (!parsedMessages.containsKey(messageId)) {
                        HashMap<String, Object> segmentation = new HashMap<>();
                        segmentation.put("id", messageId);
                        // Recorded only the first time an id enters the map, so a re-sent message
                        // does not log another receipt.
                        _int.events().recordSystemEvent(RECEIVED_EVENT_KEY, segmentation);//record in app message received
                        parsedMessages.put(messageId, message);
                    }
                }
            }

            L.d("[ModuleIAM] we have totally " + parsedMessages.size() + " message");
            // Persisted before flows runs, so storage matches the merged map even if processing
            // then throws.
            storeMessages();
            processMessages();
        } catch (Exception e) {
            L.e("[ModuleIAM] updating inApp Messages failed " + e.getMessage());
        }
    }

    /**
     * update message with json array string given by user
     *
     * @param json
     */
    public synchronized void updateMessages(String json) {
        // Parses a JSON array with Gson into IAMMessage objects and delegates to the list
        // overload. Re-entering the synchronized overload on the same instance is allowed. Parse
        // errors are logged, and a null result is rejected by the list overload's own check.
        if (!_int.isInitialized()) {
            L.e("[Intrack].init must be called before updateMessages");
            return;
        }
        if (json == null || json.isEmpty()) {
            L.e("[ModuleIAM] Trying to update messages with empty or null value, ignoring request");
            return;
        }
        try {
            ArrayList<IAMMessage> messages = gson.fromJson(json, new TypeToken<ArrayList<IAMMessage>>() {
            }.getType());
            updateMessages(messages);
        } catch (Exception e) {
            L.e("[ModuleIAM] updating inApp Messages failed " + e.getMessage());
        }
    }

    /**
     * Switches MQTT to the new user, then reloads the map from that user's storage slot,
     * discarding the in-memory messages of the previous key.
     */
    synchronized public void updateUserId(String newUserId) {
        MqttController mqttController = MqttController.INSTANCE;
        mqttController.updateUserId(newUserId);
        processStoredMessages();
    }

    /**
     * Writes the whole map under the user id, or under the device id when the user id is null,
     * matching the key processStoredMessages reads.
     */
    public void storeMessages() {
        String storeKey = _int.getUserId();
        if (storeKey == null) {
            storeKey = _int.getDeviceID();
        }
        _int.config_.sharedPref.setIAMessages(parsedMessages, storeKey);
    }

    /**
     * Shows the message on the bound activity, and the callbacks keep the map in step with what
     * the user did. Each callback looks the message up again by id rather than using the captured
     * instance. An entry that has already left the map is only logged as a warning.
     */
    public void displayProperMessage(final IAMMessage message) {

        if (message == null || currentlyBoundActivity == null) {
            return;
        }
        try {
            inAppMessagingDisplay.displayMessage(currentlyBoundActivity, message, new InAppMessagingDisplayCallbacks() {
                @Override
                public void impressionDetected() {

                    String messageId = message.getId();
                    HashMap<String, Object> segmentation = new HashMap<>();
                    segmentation.put("id", messageId);
                    _int.events().recordSystemEvent(IMPRESSION_EVENT_KEY, segmentation);//log in app message delivered

                    IAMMessage realMessage = parsedMessages.get(messageId);
                    if (realMessage != null) {
                        try {
                            // Counts one showing. For example, a show count of 2 becomes 1 and the
                            // entry stays; a count of 1 becomes 0 and the entry is removed.
                            realMessage.decreaseShowCount();
                            int result = realMessage.getShowCount();
                            L.i("[ModuleIAM] impressionDetected on message with message data:" + realMessage);
                            if (result <= 0) {
                                // if there's no more message allowed, then we can delete it
                                parsedMessages.remove(messageId);
                            } else {
                                // we update show count
                                parsedMessages.put(messageId, realMessage);
                            }
                            storeMessages();

                        } catch (Exception e) {
                            L.e("[ModuleIAM] impressionDetected couldn't remove from parsedMessage" + e.getMessage());
                        }
                    } else {
                        String concat = new StringBuilder("[ModuleIAM] impressionDetected with id").append(messageId).append(" but not found in parsedMessage (").append(parsedMessages.size()).append(" message)").toString();
                        L.w(concat);
                    }
                }

                @Override
                public void messageDismissed(InAppMessagingDismissType dismissType) {

                    String messageId = message.getId();
                    HashMap<String, Object> segmentation = new HashMap<>();
                    segmentation.put("id", messageId);
                    // Dismissing removes the message outright, whatever show count remains.
                    segmentation.put("dismissType", dismissType);
                    _int.events().recordSystemEvent(DISMISS_EVENT_KEY, segmentation);//log in app message closed

                    IAMMessage realMessage = parsedMessages.get(messageId);
                    if (realMessage != null) {
                        try {
                            realMessage.setShowCount(0);
                            L.i("[ModuleIAM] try to remove message on messageDismissed event with message data:" + realMessage + "from parsedMessages");
                            parsedMessages.remove(messageId);
                            storeMessages();
                        } catch (Exception e) {
                            L.e("[ModuleIAM] messageDismissed couldn't remove from parsedMessage" + e.getMessage());
                        }
                    } else {
                        String concat = new StringBuilder("[ModuleIAM] messageDismissed with id").append(messageId).append(" but not found in parsedMessage (").append(parsedMessages.size()).append(" message)").toString();
                        L.w(concat);
                    }
                }

                @Override
                public void messageClicked(@Nullable String interactionUrl) {

                    String messageId = message.getId();
                    HashMap<String, Object> segmentation = new HashMap<>();
                    segmentation.put("id", messageId);
                    // The action URL is attached only when it is non-empty, so a click without a
                    // link records just the id.
                    if (interactionUrl != null && !interactionUrl.isEmpty()) {
                        segmentation.put("actionUrl", interactionUrl);
                    }

                    // log click event
                    _int.events().recordSystemEvent(CLICK_EVENT_KEY, segmentation);


                    IAMMessage realMessage = parsedMessages.get(messageId);
                    if (realMessage != null) {
                        try {
                            // A click, like a dismissal, retires the message permanently and
                            // persists the smaller map.
                            realMessage.setShowCount(0);
                            L.i("[ModuleIAM] try to remove message on messageClicked event with message data:" + realMessage + "from parsedMessages");
                            parsedMessages.remove(messageId);
                            storeMessages();
                        } catch (Exception e) {
                            L.e("[ModuleIAM] messageClicked couldn't remove from parsedMessage" + e.getMessage());
                        }
                    } else {
                        String concat = new StringBuilder("[ModuleIAM] messageClicked with id").append(messageId).append(" but not found in parsedMessage (").append(parsedMessages.size()).append(" message)").toString();
                        L.w(concat);
                    }
                }

                @Override
                public void displayErrorEncountered(@NonNull InAppMessageListener.ErrorMessageReason reason) {
                    String messageId = message.getId();

                    // Log display event failed
                    Map<String, Object> segmentation = new HashMap<>();
                    segmentation.put("id", messageId);
                    // The failure reason goes into the event, and the message is removed so a
                    // message that cannot be shown is not tried again.
                    segmentation.put("reason", reason);
                    _int.events().recordSystemEvent(FAILED_EVENT_KEY, segmentation);

                    IAMMessage realMessage = parsedMessages.get(messageId);
                    if (realMessage != null) {
                        try {
                            realMessage.setShowCount(0);
                            parsedMessages.remove(messageId);
                            storeMessages();
                        } catch (Exception e) {
                            L.e("[ModuleIAM] displayErrorEncountered couldn't remove from parsedMessage" + e.getMessage());
                        }
                    } else {
                        String concat = new StringBuilder("[ModuleIAM] displayErrorEncountered with id").append(messageId).append(" but not found in parsedMessage (").append(parsedMessages.size()).append(" message)").toString();
                        L.w(concat);
                    }
                }

            });
        } catch (Exception e) {
            L.e("[ModuleIAM] displaying message(" + message + ")  got error" + e.getMessage());
        }
    }

    /**
     * get parsedMessages
     */
    @NonNull
    public Map<String, IAMMessage> getParsedMessages() {
        // Returns the live map, not a copy, so callers see later changes and any change they make
        // affects the module.
        return parsedMessages;
    }

    /**
     * Attaches data to a screen by name; the overloads below do the same for an Activity or a
     * Fragment, all forwarded to flows once enabled.
     */
    public void updateScreenData(String screenName, Map<String, Object> data) {
        if (!isEnabled) {
            return;
        }

        flows.updateScreenData(screenName, data);
    }

    public void updateScreenData(Activity activity, Map<String, Object> data) {
        if (!isEnabled) {
            return;
        }
        flows.updateScreenData(activity, data);
    }

    public void updateScreenData(Fragment fragment, Map<String, Object> data) {
        if (!isEnabled) {
            return;
        }
        flows.updateScreenData(fragment, data);
    }

    /**
     * Navigation without a data map; like the other overload, it does nothing while the module is
     * disabled.
     */
    public void customNavigatedTo(String key) {
        if (!isEnabled) {
            return;
        }

        flows.customNavigatedTo(key);
    }

}
