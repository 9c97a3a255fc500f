/*
 * Sets the menu button's image to the bold "on" variant when on is true, otherwise the regular
 * outline.
 */
package com.lanlania.garlador.mobile.videoPlayer

import app.ui.binding.PlayerControllerBinding

fun applyMenuIcon(binding: PlayerControllerBinding, on: Boolean) {
    val resId = if (on) R.drawable.svg_small_more_bold_variation_on_24
    else R.drawable.svg_small_more_regular_outline_24
    binding.menuButton.setImageResource(resId)
}
