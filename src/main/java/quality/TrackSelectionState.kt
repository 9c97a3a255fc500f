package quality

/**
 * Which track menus the player offers for the current media, and the chosen video quality
 * (a frame height, e.g. 720) with whether it was picked automatically.
 */
data class TrackSelectionState(
    val hasSubtitleTracks: Boolean,
    val hasAudioTracks: Boolean,
    val hasQualityTracks: Boolean,
    val chosenQuality: Int,
    val isAuto: Boolean,
)
