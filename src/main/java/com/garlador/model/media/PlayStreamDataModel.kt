package com.garlador.model.media

/**
 * One stream of a playable media; getStreamOrDefault picks among them.
 */
data class PlayStreamDataModel(
    val absolutePath: String? = null,
    val excludeAudioAbsolutePath: String? = null,
    val isDefault: Boolean? = null,
)
