package com.lanlania.garlador.player_common.models

/**
 * The kind of stream the play answer names ("Live", "Vod"; anything else is None). Live is
 * declared first: the view model dispatches on the ordinal and a live stream never resumes.
 */
enum class StreamType {
    Live,
    Vod,
    None,
}
