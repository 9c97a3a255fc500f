package com.lanlania.garlador.common.constant

/**
 * The viewer's own reaction to an episode.
 */
enum class EpisodeLikeState {
    None, Like, Dislike
}
