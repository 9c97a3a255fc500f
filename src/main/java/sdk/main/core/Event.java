package sdk.main.core;

/**
 * A timed event started with startEvent: its key and when it started.
 */
class Event {
    final String key;
    final long timestamp;

    Event(String key) {
        this.key = key;
        this.timestamp = UtilsTime.currentTimestampMs();
    }
}
