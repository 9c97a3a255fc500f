package interaction

/** A question of a media's campaign, due at [time] ms of playback. */
data class MediaInteractionItem(val id: Long, val time: Long)
