package com.lanlania.garlador.common.constant

/**
 * Labels of the player's time events (TimeEventModel.timeEvent).
 */
enum class TimeEvent {
    MIDDLE_ROLE_ADVERTISEMENT,
    MID_ROLE_AD_TAG_REQUEST;

    /** A time event fires once; its player message is dropped after delivery. */
    val deleteAfterDelivery: Boolean get() = true
}
