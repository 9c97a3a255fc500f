package com.lanlania.garlador.common.constant

/**
 * The viewer's own reaction to a comment. Names match the server's ownStatus text, compared
 * ignoring case.
 */
enum class LikeState {
    None, Like, Dislike
}
