package com.garlador.repository.user.model

import s7.b_2

/**
 * Every field is non-null; each position is paired with a time held as a String.
 */
data class WatchTimeProfilePolicyRequest(
    @b_2("mediaId")
    val mediaId: Long,
    @b_2("eventLastPosition")
    val eventLastPosition: Long,
    @b_2("eventLastTime")
    val eventLastTime: String,

    @b_2("eventPreviousPosition")
    val eventPreviousPosition: Long,
    @b_2("eventPreviousTime")
    val eventPreviousTime: String,
    @b_2("lastDuration")
    val lastDuration: Long,
)
