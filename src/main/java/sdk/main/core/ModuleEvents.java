package sdk.main.core;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Records custom and system events, keeps timed events, and replays push interactions cached in
 * SharedPref while the core was not ready.
 */
class ModuleEvents extends ModuleBase {

    ModuleLog logger;

    public static final String SYSTEM_EVENTS_PREFIX = "[INT]_";

    final Events eventsInterface;

    public interface InTrackEventListener {
        void onEventRaised(String eventName, Map<String, Object> segmentation, UserDetails userDetailsObject, UtilsTime.Instant eventInstant, boolean bypassConsent, boolean sendImmediately);
    }

    private final HashSet<InTrackEventListener> eventListeners = new HashSet<>();

    /**
     * Returns false if the listener is already registered. The set is a HashSet, so notification
     * order is unspecified.
     */
    public boolean registerEventListener(InTrackEventListener listener) {
        return eventListeners.add(listener);
    }

    public boolean unregisterEventListener(InTrackEventListener listener) {
        return eventListeners.remove(listener);
    }

    /**
     * Static, so running timers are shared by every ModuleEvents instance. Keys are the raw event
     * keys, and halt() clears them all.
     */
    static final Map<String, Event> timedEvents = new HashMap<>();
    /**
     * Keys stripped from user segmentation in endEvent and when handleReservedKeys is false.
     */
    static final String[] reservedSegmentationKeys = new String[] { "aaaaaaaaaaaaaaaaaaaaInTrack" };

    public static final String DUMMY_EVENT_KEY = "dummy";

    public ModuleEvents(CoreInternal core, Config config) {
        super(core);
        logger = core.L;
        logger.v("[ModuleEvents] Initialising");
        eventsInterface = new Events();
    }

    /**
     * Processes cached push notification data once initialisation is finished
     */
    @Override
    public void initFinished(Config config) {
        // Runs after init because recordEventInternal throws IllegalStateException while the core
        // is not initialised.
        checkCachedPushData(_int.context_);
    }

    @Override
    public void halt() {
        // Drops all running timers; none of them are recorded.
        timedEvents.clear();
    }

    /**
     * Check for any cached notification receive data
     */
    public void checkCachedPushData(Context context){
        logger.d("[ModuleEvents] Starting cache call");
        Set<String> cachedDeliveryData = SharedPref.getCachedDeliveryEvents(context); //set of all cached delivery behaviour
        Set<String> cachedClickData = SharedPref.getCachedClickedEvents(context); //set of all cached clicked behaviour
        Set<String> cachedDismissData = SharedPref.getCachedDismissedEvents(context); //set of all cached dismissed behaviour
        Set<String> cachedRejectData = SharedPref.getCachedRejectedEvents(context); //set of all cached rejected behaviour
        Set<String> cachedCustomChannelDeliveryData = SharedPref.getCachedCustomChannelDelivery(context); //set of all cached custom channel delivery behaviour
        Set<String> cachedCustomChannelClickData = SharedPref.getCachedCustomChannelClick(context); //set of all cached custom channel clicked behaviour

        String[] splitPush;

        for(String message:cachedDeliveryData){
            splitPush = message.split("@");
            /*
             * splitPush[0] - > message id
             * splitPush[1] -> timestamp in milliseconds
             */
            if(splitPush.length == 2){
                HashMap<String, Object> segm = new HashMap<>();
                segm.put("i", splitPush[0]);
                UtilsTime.Instant ins = new UtilsTime.Instant(Long.parseLong(splitPush[1]));
                eventsInterface.recordSystemEvent("push_notification_received", segm, ins, null);
            }
        }

        for(String message:cachedClickData){
            splitPush = message.split("@");
            // Click entries are "id@button@timestampMillis", for example "m1@2@1000" gives i="m1"
            // and b="2".
            if(splitPush.length == 3){
                HashMap<String, Object> segm = new HashMap<>();
                segm.put("i", splitPush[0]);
                segm.put("b", splitPush[1]);
                UtilsTime.Instant ins = new UtilsTime.Instant(Long.parseLong(splitPush[2]));
                eventsInterface.recordSystemEvent("push_notification_click", segm, ins, null);

            }
        }

        for(String message:cachedDismissData){
            splitPush = message.split("@");
            if(splitPush.length == 2){
                HashMap<String, Object> segm = new HashMap<>();
                segm.put("i", splitPush[0]);
                UtilsTime.Instant ins = new UtilsTime.Instant(Long.parseLong(splitPush[1]));
                eventsInterface.recordSystemEvent("push_notification_dismissed", segm, ins, null);
            }
        }

        for(String message:cachedRejectData){
            splitPush = message.split("@");
            if(splitPush.length == 2){
                HashMap<String, Object> segm = new HashMap<>();
                segm.put("i", splitPush[0]);
                UtilsTime.Instant ins = new UtilsTime.Instant(Long.parseLong(splitPush[1]));
                eventsInterface.recordSystemEvent("push_notification_rejected", segm, ins, null);

            }
        }

        for(String message:cachedCustomChannelClickData){
            splitPush = message.split("@");
            // A url containing "@" splits into more than three parts, and that click is skipped.
            if(splitPush.length == 3){
                HashMap<String, Object> segm = new HashMap<>();
                segm.put("i", splitPush[0]);
                segm.put("url", splitPush[1]);
                UtilsTime.Instant ins = new UtilsTime.Instant(Long.parseLong(splitPush[2]));
                eventsInterface.recordSystemEvent("custom_click", segm, ins, null);
            }
        }

        for(String message:cachedCustomChannelDeliveryData){
            splitPush = message.split("@");
            if(splitPush.length == 2){
                HashMap<String, Object> segm = new HashMap<>();
                segm.put("i", splitPush[0]);
                UtilsTime.Instant ins = new UtilsTime.Instant(Long.parseLong(splitPush[1]));
                eventsInterface.recordSystemEvent("custom_delivered", segm, ins, null);

            }
        }

        // Clearing runs only after every loop finishes. Entries with the wrong field count were
        // skipped and are dropped here. If Long.parseLong throws on a non-numeric timestamp, the
        // exception leaves this method and no cache is cleared.
        SharedPref.clearCachedDeliveryEvents(context);
        SharedPref.clearCachedClickedEvents(context);
        SharedPref.clearCachedDismissEvents(context);
        SharedPref.clearCachedRejectedEvents(context);
        SharedPref.clearCachedCustomChannelClick(context);
        SharedPref.clearCachedCustomChannelDelivery(context);
    }

    public class Events {

        /**
         * Record event with a given key
         * @param key name of the event
         */
        public void recordEvent(String key) {
            recordEvent(key, new HashMap<>());
        }

        /**
         * Record event with a given key and segmentation
         * @param key name of the event
         * @param segmentation object with segments key value pairs
         */
        public void recordEvent(String key, Map<String, Object> segmentation) {
            //first validate, key length and the not null of segments are validated in the record event
            if(key.startsWith(SYSTEM_EVENTS_PREFIX)){
                //starts with special characters, remove them
                key = key.replace(SYSTEM_EVENTS_PREFIX, "");
                logger.i("[Events] custom event key starting with system event prefix, removing the prefix");
            }

            // String.replace strips every occurrence of the prefix, not only the leading one, so
            // "[INT]_a[INT]_b" becomes "ab". Passing true keeps reserved segmentation keys.
            recordEventInternal(key, segmentation, null, null, true);
        }

        public void recordSystemEvent(String key) {
            recordSystemEvent(key, new HashMap<>());
        }

        public boolean cancelEvent(String key){
            // Events methods lock _int first and then, through the synchronized internal method,
            // this module. Keep that order everywhere to avoid a lock-order deadlock.
            synchronized (_int) {
                logger.i("[Events] Calling cancelEvent: [" + key + "]");
                return cancelEventInternal(key);
            }
        }

        /**
         * Starts the event and keeps track of its duration until it is stopped.
         * If already started event is being started again, this call will be ignored
         * @param key name of the event
         * @return true if successful, false otherwise
         */
        public boolean startEvent(String key) {
            synchronized (_int) {
                if(!_int.isInitialized()) {
                    throw new IllegalStateException("CoreProxy.sharedInstance().init must be called before startEvent");
                }
                return startEventInternal(key);
            }
        }

        /**
         * Ends the event with a given key
         * @param key name of the event
         * @return true if successful, false otherwise
         */
        public boolean endEvent(String key) {
            synchronized (_int) {
                // Defaults to count 1 and sum 0. The nested lock on _int is reentrant.
                return endEvent(key, null, 1, 0);
            }
        }

        /**
         * Ends the event with a given key
         * @param key name of the event
         * @param segmentation object with segments key value pairs
         * @param count count to associate with the event
         * @param sum sum to associate with the event
         * @return true if successful, false otherwise
         */
        public boolean endEvent(String key, Map<String, Object> segmentation, int count, double sum) {
            synchronized (_int) {
                if(!_int.isInitialized()) {
                    throw new IllegalStateException("CoreProxy.sharedInstance().init must be called before endEvent");
                }
                if (segmentation != null) {
                    // Only the explicitly passed segmentation is filtered; endEvent(key) passes
                    // null.
                    Utils.removeKeysFromMap(segmentation, reservedSegmentationKeys);
                }
                return endEventInternal(key, segmentation, count, sum);
            }
        }

        /**
         * Record the event with a provided custom timestamp.
         *
         * @param key of the event, make sure it is not empty or null
         * @param segmentation object with segments key value pairs
         * @param count count to associate with the event
         * @param sum sum to associate with the event
         * @param dur the duration of the event
         * @param timestamp must not be zero
         */
        public void recordPastEvent(String key, Map<String, Object> segmentation, int count, double sum, double dur, long timestamp) {
            synchronized (_int) {
                logger.i("[Events] Calling recordPastEvent: [" + key + "]");

                // Only zero is rejected; a negative timestamp passes through to Instant.get.
                if(timestamp == 0){
                    throw new IllegalStateException("Provided timestamp has to be greater that zero");
                }

                UtilsTime.Instant instant = UtilsTime.Instant.get(timestamp);
                // Routed through recordSystemEvent, so the key goes through Utils.getSystemLabel
                // like internal events.
                recordSystemEvent(key, segmentation, instant, null);
            }
        }

        /**
         * Record the event with a provided custom timestamp.
         *
         * @param key of the event, make sure it is not empty or null
         * @param segmentation object with segments key value pairs
         * @param timestamp must not be zero
         */
        public void recordPastEvent(String key, Map<String, Object> segmentation, long timestamp) {
            synchronized (_int) {
                if(timestamp == 0){
                    throw new IllegalStateException("Provided timestamp has to be greater that zero");
                }
                recordPastEvent(key, segmentation, 1, 0, 0, timestamp);
            }
        }

        public void recordSystemEvent(String key, Map<String, Object> segmentation){
            recordSystemEvent(key, segmentation, null, null);
        }

        public void recordSystemEvent(String key, Map<String, Object> segmentation, UtilsTime.Instant eventInstant, UserDetails userDetailsObject){
            // Every system event is recorded with handleReservedKeys true.
            String eventKey = Utils.getSystemLabel(key);
            recordEventInternal(eventKey, segmentation, userDetailsObject, eventInstant, true);
        }

        public void recordSystemEvent(String key, UserDetails userDetailsObject){
            recordSystemEvent(key, null, null, userDetailsObject);
        }
    }

    /**
     * Record event with a given key and segmentation
     *
     * @param key name of the event
     * @param segmentation object with segments key value pairs
     * @param userDetailsObject user details to attach, a new one is created if NULL
     * @param eventInstant if set to NULL, the current datetime will be used, otherwise the provided value
     * @param handleReservedKeys if false, reserved segmentation keys are removed
     */
    public synchronized void recordEventInternal(final String key, final Map<String, Object> segmentation, UserDetails userDetailsObject, UtilsTime.Instant eventInstant, boolean handleReservedKeys) {
        logger.v("[ModuleEvents] calling 'recordEventInternal'");
        //key
        if (key == null || key.length() == 0) {
            throw new IllegalArgumentException("Valid [Intrack] event key is required");
        }
        logger.d("[ModuleEvents] Recording event with key: [" + key + "]");
        //segmentation

        if (!_int.isInitialized()){
            throw new IllegalStateException("CoreProxy.sharedInstance().init must be called before recordEvent");
        }

        // Listeners get the caller's segmentation before unsupported types are removed and before
        // the consent check and the nps/survey/star_rating early return, so they also see events
        // that are never queued. A null eventInstant is replaced by the current instant for
        // listeners only; the queue still receives null.
        for (InTrackEventListener listener : eventListeners) {
            if (eventInstant != null)
                listener.onEventRaised(key, segmentation, userDetailsObject, eventInstant, handleReservedKeys, key.startsWith(SYSTEM_EVENTS_PREFIX));
            else
                listener.onEventRaised(key, segmentation, userDetailsObject, UtilsTime.getCurrentInstant(), handleReservedKeys, key.startsWith(SYSTEM_EVENTS_PREFIX));
        }

        HashMap<String, String> segments = null;
        HashMap<String, Integer> segmentsInt = null;
        HashMap<String, Double> segmentsDouble = null;
        HashMap<String, Long> segmentsLong = null;
        HashMap<String, Boolean> segmentsBool = null;
        HashMap<String, JSONObject> segmentsMap = null;
        HashMap<String, JSONArray> segmentsList = null;

        // With null segmentation, all typed maps stay null and are handed to the queue as null.
        if (segmentation != null) {

            segments = new HashMap<>();
            segmentsInt = new HashMap<>();
            segmentsDouble = new HashMap<>();
            segmentsLong = new HashMap<>();
            segmentsBool = new HashMap<>();
            segmentsMap = new HashMap<>();
            segmentsList = new HashMap<>();

            HashMap<String, Object> pureValues = new HashMap<>();

            //remove all keys with unsupported values
            Utils.removeUnsupportedDataTypes(segmentation);

            // Every call made in this class passes true, so reserved keys are removed here only
            // for outside callers.
            if (!handleReservedKeys) {
                //reserved keys are not allowed here, so they are removed
                Utils.removeKeysFromMap(segmentation, reservedSegmentationKeys);
            }

            //fill in segmentation
            Utils.fillInSegmentation(segmentation, segments, segmentsInt, segmentsDouble, segmentsLong, segmentsBool, segmentsMap, segmentsList, pureValues);

            //if any pure value still exist log it
            if (pureValues.size() > 0 && logger.logEnabled()) {
                logger.w("[ModuleEvents] Event contains events segments with unsupported types:");
                for (String k : pureValues.keySet()) {
                    if (k == null) {
                        continue;
                    }

                    Object v = pureValues.get(k);

                    if (v == null) {
                        continue;
                    }

                    logger.w("[ModuleEvents] Event segmentation key:[" + k + "], value type:[" + v.getClass().getCanonicalName() + "]");
                }
            }

            for (String k : segments.keySet()) {
                if (k == null || k.length() == 0) {
                    logger.e("[ModuleEvents] [Intrack] event segmentation key cannot be null or empty, skipping");
                    continue;
                }
                //check for null value
                String v = segments.get(k);
                if (v == null) {
                    logger.e("[ModuleEvents] [Intrack] event segmentation value cannot be null, skipping");
                    continue;
                }
            }
        }

        // The object is created here so the queue never receives null user details.
        if (userDetailsObject == null) {
            userDetailsObject = new UserDetails();
        }
        String userId = _int.getUserId();
        // The current user id always overwrites whatever userId the supplied object carried.
        userDetailsObject.userId = userId;

        //string based system events are not recorded here
        switch (key) {
            case "nps":
            case "survey":
            case "star_rating":
                return;
            default:
                break;
        }

        // Consent is read from the shared instance, not from _int. Without it nothing is queued or
        // sent, and no error is raised.
        if (CoreInternal.sharedInstance().consent().getConsent("events")) {
            _int.eventQueue_.recordEvent(key, segments, segmentsInt, segmentsDouble, segmentsLong, segmentsBool, segmentsMap, segmentsList, userDetailsObject, eventInstant);
            _int.sendEventsIfNeeded();
        }
    }

    /**
     * Stores the event for later use
     * @param key name of the event
     */
    public synchronized boolean startEventInternal(String key) {
        if (key != null && key.length() != 0) {
            // A second start keeps the original timer and its start time, and returns false.
            if (timedEvents.containsKey(key)) {
                //this event is already in progress
                return false;
            }
            logger.d("[ModuleEvents] Starting event: [" + key + "]");
            Event timedEvent = new Event(key);
            timedEvents.put(key, timedEvent);
            return true;
        } else {
            logger.e("[ModuleEvents] Can't start event with a null or empty key");
            return false;
        }
    }

    /**
     * Ends a started event and records it with the given segmentation
     * @param key name of the event
     * @param segmentation object with segments key value pairs
     * @param count count to associate with the event, should be more than zero
     * @param sum sum to associate with the event
     */
    public synchronized boolean endEventInternal(String key, final Map<String, Object> segmentation, int count, double sum) {
        logger.d("[ModuleEvents] Ending event: [" + key + "]");
        if (key != null && key.length() != 0) {
            // The timer is removed before consent and count are checked. Without consent it is
            // discarded and true is returned. If count is below 1, the exception is thrown after
            // removal, so a retried endEvent for the same key returns false.
            Event event = timedEvents.remove(key);
            if (event != null) {
                if (!_int.getConsent("events")) {
                    return true;
                }
                //key
                if (key == null || key.length() == 0) {
                    throw new IllegalArgumentException("Valid [Intrack] event key is required");
                }
                //count
                if (count < 1) {
                    throw new IllegalArgumentException("[Intrack] event count should be greater than zero");
                }
                logger.d("[ModuleEvents] Ending event: [" + key + "]");

                // The event is recorded at the instant the timer was started, not at the instant
                // it ends.
                UtilsTime.Instant instant = new UtilsTime.Instant(event.timestamp);
                eventsInterface.recordSystemEvent(key, segmentation, instant, null);

                return true;
            } else {
                return false;
            }
        } else {
            logger.e("[ModuleEvents] Can't end event with a null or empty key");
            return false;
        }
    }

    /**
     * Cancel ongoing timed event with a given key
     * @param key name of the event
     */
    public synchronized boolean cancelEventInternal(String key) {
        if (key != null && key.length() != 0) {
            // Cancelling discards the timer without recording anything. It returns false if no
            // timer was running for that key.
            Event event = timedEvents.remove(key);
            if (event != null) {
                return true;
            } else {
                return false;
            }
        } else {
            logger.e("[ModuleEvents] Can't cancel event with a null or empty key");
            return false;
        }
    }
}
