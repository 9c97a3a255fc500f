/*
 * Bundles the five inputs that MiniPlayerAlignment.align takes.
 */
package com.lanlania.garlador.player_common.mini_player

import geometry.Margin

data class UiInfo(
    val parentWidth: Int,
    val parentHeight: Int,
    val miniPlayerWidth: Int,
    val miniPlayerHeight: Int,
    val margin: Margin,
)
