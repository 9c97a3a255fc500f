package com.garlador.repository.user.model

import s7.b_2

/**
 * Defaults apply only when an argument is omitted: playable true, ping every 60 seconds. An
 * explicit null stays null.
 */
data class WatchTimeProfilePolicyResponse(
    @b_2("profilePolicyPlayable")
    val profilePolicyPlayable: Boolean? = true,
    @b_2("profilePolicyMessage")
    val profilePolicyMessage: String? = "",
    @b_2("profilePolicyTitle")
    val profilePolicyTitle: String? = "",
    @b_2("pingIntervalInSecond")
    val pingIntervalInSecond: Long? = 60,
    @b_2("pingContinue")
    val pingContinue: Boolean? = false,
    @b_2("lastDuration")
    val lastDuration: Float? = 0f,
)
