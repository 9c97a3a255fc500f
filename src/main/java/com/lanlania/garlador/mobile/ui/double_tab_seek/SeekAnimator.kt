package com.lanlania.garlador.mobile.ui.double_tab_seek

import androidx.compose.animation.core.Animatable

/**
 * The glow of a seek bubble's text: [pulse] raises the shadow's blur and lets it fall back;
 * [restart] plays it again from no blur.
 */
class SeekAnimator {
    private val radius = Animatable(0f)

    val blurRadius: Float get() = radius.value

    val pulse = Pulse()

    suspend fun restart() {
        radius.snapTo(0f)
        pulse.start()
    }

    inner class Pulse {
        suspend fun start() {
            radius.animateTo(PEAK_BLUR)
            radius.animateTo(0f)
        }
    }

    private companion object {
        const val PEAK_BLUR = 10f
    }
}
