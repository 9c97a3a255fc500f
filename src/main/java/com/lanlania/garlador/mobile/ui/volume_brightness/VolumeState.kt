/*
 * Either hides an indicator or shows it at a ratio.
 */
package com.lanlania.garlador.mobile.ui.volume_brightness

sealed class VolumeState {
    data object Invisible: VolumeState()
    data class Visible(val ratio: Float): VolumeState()
}
