/*
 * Turns touches on the player into four gestures: pinch zoom through the ScaleGestureDetector,
 * brightness slides on the left part of the screen, volume slides on the right part, and a held
 * press that seeks repeatedly. A plain tap calls gestureHost.observersContract. The init blocks
 * build one SlideValueTracker and one SlideGestureHandler per slider, with shared dp distances and
 * one DeadZone, and send hold steps to the host by side. onTouchEvent needs the stream from
 * ACTION_DOWN on, because that event resets downX, downY, moved and scaled, and these decide at
 * ACTION_UP whether the touch was a tap.
 */
package com.lanlania.garlador.mobile.videoPlayer.utils

import android.content.res.Resources
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import com.lanlania.garlador.mobile.videoPlayer.SeekDirection
import controls.PlayerGestureHost
import gesture.SlideGestureHandler
import gesture.SlideValueTracker
import touch.DeadZone
import kotlin.math.abs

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
        val slideDistanceX = com.lanlania.garlador.mobile.kmp.utils.dp(200)
        val slideDistanceY = com.lanlania.garlador.mobile.kmp.utils.dp(200)
        val maxSlideDistance = com.lanlania.garlador.mobile.kmp.utils.dp(1000)
        val minSlideDistance = com.lanlania.garlador.mobile.kmp.utils.dp(40)
        val deadZoneLarge = com.lanlania.garlador.mobile.kmp.utils.dp(10)
        val deadZoneSmall = com.lanlania.garlador.mobile.kmp.utils.dp(5)
        val deadZone = DeadZone(deadZoneLarge, deadZoneSmall, deadZoneSmall, deadZoneLarge)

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
        volumeSlider = SlideGestureHandler(0.6f..1f, 0f..1f, deadZone, volumeTracker)
    }

    /**
     * Hands out the injected handler so other code can read isHolding or set onHoldEnd; its
     * onHoldStep is replaced by the init below.
     */
    val holdSeekHandler: HoldSeekHandler get() = longPressDetector

    private var downX = 0f
    private var downY = 0f
    private var moved = false
    private var scaled = false

    init {
        longPressDetector.onHoldStep = { direction ->
            if (direction == SeekDirection.Forward) gestureHost.holdForward() else gestureHost.holdBackward()
        }
    }

    /**
     * Routes a touch on the player to the zoom, brightness (left), volume (right) and hold-seek
     * gestures; a touch that is none of them shows the controls. A locked screen takes only that
     * tap.
     */
    fun onTouchEvent(event: MotionEvent): Boolean {
        // The gesture layer covers the screen, so fractions are taken of the screen's size.
        val metrics = Resources.getSystem().displayMetrics
        val width = metrics.widthPixels
        val height = metrics.heightPixels
        // While playerAction() returns true, zoom and the down handlers are skipped, which leaves
        // only the tap path.
        val locked = gestureHost.playerAction()
        if (!locked && checkZoomGestureAvailable()) {
            // The detector is fed before the switch so it also sees ACTION_DOWN; once it reports
            // progress, scaled stays true until the next down.
            scaleDetector.onTouchEvent(event)
            if (scaleDetector.isInProgress) scaled = true
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                moved = false
                scaled = false
                if (!locked) {
                    if (checkBrightnessGestureAvailable()) brightnessSlider.onDown(event.x, event.y, width, height)
                    if (checkVolumeGestureAvailable()) volumeSlider.onDown(event.x, event.y, width, height)
                    // The hold side comes from x against half the width: with a width of 1080, x
                    // 700 seeks forward and x 300 seeks backward.
                    if (checkSeekGestureAvailable()) longPressDetector.onDown(event.x, event.y, width)
                }
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // A second finger is a zoom, not a slide or a hold.
                longPressDetector.onUp()
                brightnessSlider.onUp()
                volumeSlider.onUp()
                // Marking the touch as moved keeps its final ACTION_UP from counting as a tap.
                moved = true
            }
            MotionEvent.ACTION_MOVE -> {
                // A shift past deadZoneTap on either axis, measured from the down point, rules out
                // the tap.
                if (abs(event.x - downX) > deadZoneTap || abs(event.y - downY) > deadZoneTap) moved = true
                if (!scaled) {
                    // Using `or` rather than `||` evaluates both calls, so each slider sees every
                    // move even when the other is already sliding.
                    val sliding = brightnessSlider.onMove(event.x, event.y) or volumeSlider.onMove(event.x, event.y)
                    // An active slide drops the pending hold; otherwise the hold handler applies
                    // its own movement threshold.
                    if (sliding) longPressDetector.cancel() else longPressDetector.onMove(event.x, event.y)
                }
            }
            MotionEvent.ACTION_UP -> {
                val wasHold = longPressDetector.onUp()
                brightnessSlider.onUp()
                volumeSlider.onUp()
                // A release that ended a hold, moved or zoomed is not a tap, so the host is not
                // called.
                if (!wasHold && !moved && !scaled) gestureHost.observersContract()
            }
            MotionEvent.ACTION_CANCEL -> {
                longPressDetector.onUp()
                brightnessSlider.onUp()
                volumeSlider.onUp()
            }
        }
        return true
    }

    private val deadZoneTap = com.lanlania.garlador.mobile.kmp.utils.dp(10)
}
