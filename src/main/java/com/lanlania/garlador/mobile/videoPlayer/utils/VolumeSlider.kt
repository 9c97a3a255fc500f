/*
 * Adapts VolumeController to the Float_Controller that the slide gestures use. setValue stores the
 * fraction and sets the volume to maxVolume times the fraction, truncated; for example, 0.5 of 15
 * gives 7. reset reads the real volume again.
 */
package com.lanlania.garlador.mobile.videoPlayer.utils

import audio.currentVolumeFraction
import gesture.Float_Controller

class VolumeSlider(
    private val volumeController: VolumeController?,
    private val onValueChanged: (Float) -> Unit
) : Float_Controller {
    override fun value(): Float = currentValue

    private var currentValue = volumeController?.currentVolumeFraction() ?: 0f

    override fun setValue(newValue: Float) {
        currentValue = newValue
        // Without a controller, only the fraction is stored and no change is reported.
        val volumeController = this.volumeController ?: return
        val maxVolume = volumeController.maxVolume
        volumeController.setVolume((maxVolume * newValue).toInt())
        onValueChanged.invoke(newValue)
    }

    override fun reset() {
        currentValue = volumeController?.currentVolumeFraction() ?: 0f
    }
}
