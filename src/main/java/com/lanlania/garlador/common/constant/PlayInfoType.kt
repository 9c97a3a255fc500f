package com.lanlania.garlador.common.constant

/**
 * What a play info request was made for: a movie, a season or a single episode.
 */
enum class PlayInfoType {
    MoviePlayInfo, SeasonPlayInfo, EpisodePlayInfo
}
