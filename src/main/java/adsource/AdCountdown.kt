package adsource

/** A countdown tick before an ad break: the break it leads to and the time left until it, in ms. */
data class AdCountdown(
    val adBreakId: String,
    val remainingMs: Long,
)
