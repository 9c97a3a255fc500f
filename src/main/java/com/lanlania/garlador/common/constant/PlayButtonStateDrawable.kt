package com.lanlania.garlador.common.constant

/**
 * The icon a play button shows; None shows no icon.
 */
enum class PlayButtonStateDrawable {
    Play,
    Warning,
    None
}
