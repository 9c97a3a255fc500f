package com.garlador.model.media

/**
 * One stream of a playable media; getStreamOrDefault picks among them.
 */
data class PlayStreamDataModel(
    val absolutePath: String? = null,
    val excludeAudioAbsolutePath: String? = null,
    val isDefault: Boolean? = null,
    // The stream's label (its quality or language), by which the player remembers the viewer's choice.
    val caption: String? = null,
)
