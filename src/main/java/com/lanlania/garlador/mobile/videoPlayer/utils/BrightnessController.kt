/*
 * Drives the window's screen brightness as a float for the slide gestures. The starting value is
 * the system brightness setting divided by 255, or 0.5 when that setting is missing. setValue gets
 * the window from windowProvider at each change and writes the value into its layout params. It
 * reports every call to onBrightnessChanged.
 */
package com.lanlania.garlador.mobile.videoPlayer.utils

import android.content.Context
import android.provider.Settings
import android.view.Window
import gesture.Float_Controller

class BrightnessController(
    context: Context,
    private val windowProvider: () -> Window,
    private val onBrightnessChanged: (Float) -> Unit
) : Float_Controller {
    private var brightness = 0.5f

    init {
        var currentBrightnessValue: Int? = null
        try {
            currentBrightnessValue =
                Settings.System.getInt(
                    context.contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS
                )
        } catch (e: Settings.SettingNotFoundException) {
        }
        // For example, a system value of 204 gives 0.8.
        brightness = currentBrightnessValue?.let { it.toFloat() / 255 } ?: 0.5f
    }

    /**
     * Sets the brightness of the window and reports it to the listener.
     *
     * @param newValue
     * The new brightness.
     */
    override fun setValue(newValue: Float) {
        if (brightness != newValue) {
            brightness = newValue
            windowProvider.invoke().let {
                val currentLayoutParams = it.attributes
                currentLayoutParams.screenBrightness = newValue
                // The params are assigned back to the window, because changing the returned copy
                // alone does not apply them.
                it.attributes = currentLayoutParams
            }
        }
        // Runs even when the value did not change, so the listener hears every call.
        onBrightnessChanged.invoke(newValue)
    }

    override fun value(): Float = brightness

    override fun reset() {
    }
}
