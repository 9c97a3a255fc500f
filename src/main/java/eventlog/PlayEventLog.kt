package eventlog

/**
 * One playback event for the analytics loggers: the media (type, id, title, categories), the
 * player's position in seconds, the event (the watched share reached: 0, 20, 50 or 80) and the
 * time watched.
 */
class PlayEventLog {
    var type: String = ""
    var mediaId: Long = -1L
    var mediaTitle: String = ""
    var playerTime: Long = 0L
    var eventType: Int = 0
    var watchTime: Long = 0L
    var categories: List<Any>? = null
}
