package com.lanlania.garlador.utils.advertisement.model.common

/**
 * One tracking entry of an ad document: the event it is sent on and the address to call.
 */
class AdTracking(
    val event: String? = null,
    val uri: String? = null,
) {
    /**
     * Events of the VAST/VMAP tracking lists (breakStart, start, complete...) and the player's own
     * log events (loaded, started, skipped, completed, content_start). Names are the documents'.
     */
    @Suppress("EnumEntryName")
    enum class TrackingEvent {
        breakStart,
        breakEnd,
        error,
        creativeView,
        start,
        firstQuartile,
        midpoint,
        thirdQuartile,
        complete,
        skip,
        click,
        impression,
        loaded,
        started,
        skipped,
        completed,
        content_start;

        companion object {
            /** The event named [value] (case-insensitive), or null for an unknown name. */
            fun fromValue(value: String): TrackingEvent? =
                entries.firstOrNull { it.name.equals(value.trim(), ignoreCase = true) }
        }
    }
}
