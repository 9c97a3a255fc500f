/*
 * Answers a watch-time report with whether the profile policy allows playback, a message and
 * title, and ping settings.
 */
package com.garlador.repository.user.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor exists and Gson leaves these
 * defaults (playable true, pings every 60, pingContinue false) for absent keys; an explicit JSON
 * null still replaces them.
 */
data class WatchTimeProfilePolicyResponse(
    @SerializedName("profilePolicyPlayable")
    val profilePolicyPlayable: Boolean? = true,
    @SerializedName("profilePolicyMessage")
    val profilePolicyMessage: String? = "",
    @SerializedName("profilePolicyTitle")
    val profilePolicyTitle: String? = "",
    @SerializedName("pingIntervalInSecond")
    val pingIntervalInSecond: Long? = 60,
    @SerializedName("pingContinue")
    val pingContinue: Boolean? = false,
    @SerializedName("lastDuration")
    val lastDuration: Float? = 0f,
)
