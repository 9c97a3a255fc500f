/*
 * Reports watch progress for one media item: the last and previous positions, each with its time
 * sent as a string.
 */
package com.garlador.repository.user.model

import com.google.gson.annotations.SerializedName

/**
 * No property here is nullable, so every one of these values must be supplied, including
 * lastDuration.
 */
data class WatchTimeProfilePolicyRequest(
    @SerializedName("mediaId")
    val mediaId: Long,
    @SerializedName("eventLastPosition")
    val eventLastPosition: Long,
    @SerializedName("eventLastTime")
    val eventLastTime: String,

    @SerializedName("eventPreviousPosition")
    val eventPreviousPosition: Long,
    @SerializedName("eventPreviousTime")
    val eventPreviousTime: String,
    @SerializedName("lastDuration")
    val lastDuration: Long,
)
