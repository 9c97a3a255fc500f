package com.lanlania.garlador.mobile.videoPlayer.utils

import android.view.ScaleGestureDetector
import controls.PlayerGestureHost
import gesture.SlideGestureHandler
import gesture.SlideValueTracker
import touch.DeadZone

class GestureController(
    volumeController: VolumeSlider,
    brightnessController: BrightnessController,
    private val longPressDetector: HoldSeekHandler,
    private val scaleDetector: ScaleGestureDetector,
    private val gestureHost: PlayerGestureHost,
    private val checkBrightnessGestureAvailable: () -> Boolean,
    private val checkVolumeGestureAvailable: () -> Boolean,
    private val checkSeekGestureAvailable: () -> Boolean,
    private val checkZoomGestureAvailable: () -> Boolean,
) {
    private val brightnessSlider: SlideGestureHandler
    private val volumeSlider: SlideGestureHandler

    init {
        // All distances are given in dp and converted to pixels.
        val slideDistanceX = com.lanlania.garlador.mobile.kmp.utils.dp(200)
        val slideDistanceY = com.lanlania.garlador.mobile.kmp.utils.dp(200)
        val maxSlideDistance = com.lanlania.garlador.mobile.kmp.utils.dp(1000)
        val minSlideDistance = com.lanlania.garlador.mobile.kmp.utils.dp(40)
        val deadZoneLarge = com.lanlania.garlador.mobile.kmp.utils.dp(10)
        val deadZoneSmall = com.lanlania.garlador.mobile.kmp.utils.dp(5)
        val deadZone = DeadZone(deadZoneLarge, deadZoneSmall, deadZoneSmall, deadZoneLarge)

        // Both trackers share the same distances, so a swipe of a given length changes volume and
        // brightness by the same fraction.
        val volumeTracker = SlideValueTracker(
            volumeController,
            slideDistanceX,
            slideDistanceY,
            maxSlideDistance,
            minSlideDistance
        )
        val brightnessTracker = SlideValueTracker(
            brightnessController,
            slideDistanceX,
            slideDistanceY,
            maxSlideDistance,
            minSlideDistance
        )

        // Brightness is controlled on the left part of the screen, volume on the right part.
        brightnessSlider = SlideGestureHandler(0f..0.4f, 0f..1f, deadZone, brightnessTracker)
        // The middle 0.4 to 0.6 of the width belongs to neither slider. Both sliders cover the
        // full height.
        volumeSlider = SlideGestureHandler(0.6f..1f, 0f..1f, deadZone, volumeTracker)
    }
}
