package com.lanlania.garlador.common.constant

/**
 * Labels of the player's time events (TimeEventModel.timeEvent).
 */
enum class TimeEvent {
    MIDDLE_ROLE_ADVERTISEMENT,
    MID_ROLE_AD_TAG_REQUEST,
    /** A watched share was reached; the extra value holds it (0, 20, 50 or 80). */
    PLAY_EVENT;

    /** A time event fires once; its player message is dropped after delivery. */
    val deleteAfterDelivery: Boolean get() = true
}
