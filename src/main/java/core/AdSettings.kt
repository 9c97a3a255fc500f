package core

/** Ad timing of the media playing: how long before an ad its countdown shows (ms, -1: none). */
class AdSettings(
    var countdownBeforeAdMs: Long = -1L,
)
