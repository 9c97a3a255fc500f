/*
 * Lists push message layouts; fromString ignores case and returns null for null or unknown names.
 */
package sdk.main.core.pushmessaging

enum class MessageType {
    TEXT,
    CAROUSEL,
    RATING,
    BANNER,
    TIMER;

    companion object {
        fun fromString(type: String?): MessageType? =
            try {
                type?.let { valueOf(type.uppercase()) }
            } catch (e: IllegalArgumentException) {
                null
            }
    }
}
