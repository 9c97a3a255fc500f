/*
 * Routes each touch on the player view through a chain of gesture handlers and stops at the first
 * one that consumes it. The long-press hold detector goes first, then the left and right tap
 * detectors, the volume slider, the brightness slider and finally the scale detector. Each later
 * step runs only when no earlier one consumed the event. An ACTION_UP that nothing consumed
 * toggles the player controls instead.
 */
package com.lanlania.garlador.mobile.videoPlayer

import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.platform.m_2
import com.lanlania.garlador.mobile.videoPlayer.utils.HoldSeekHandler
import geometry.VectorMath
import touch.TouchPoint

internal class VideoPlayerTouchListener(
    private val activity: VideoPlayerActivity
) : View.OnTouchListener {

    private fun handleHoldTouch(
        holdHandler: HoldSeekHandler,
        event: MotionEvent
    ): Boolean {
        // A second finger before the hold has begun cancels the pending hold and passes the event
        // on; once holding, this check ignores extra fingers.
        if (event.pointerCount > 1 && !holdHandler.holding) {
            holdHandler.holdState = null
            holdHandler.handler.removeCallbacksAndMessages(null)
            return false
        }

        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                holdHandler.holdState = TouchPoint(event.x, event.y)
                // starts holding once the delay has passed
                val holdRunnable = m_2(holdHandler, 9)
                // Clearing first leaves only one hold callback queued; returning false lets the
                // tap and slider handlers still see the down event.
                holdHandler.handler.removeCallbacksAndMessages(null)
                holdHandler.handler.postDelayed(holdRunnable, holdHandler.holdDelayMs)
                false
            }

            MotionEvent.ACTION_MOVE -> {
                val holdState = holdHandler.holdState
                val x = event.x
                val y = event.y
                if (holdState != null) {
                    val delta = TouchPoint(x - holdState.x, y - holdState.y)
                    val distance = VectorMath.length(delta)

                    // Moving past holdThreshold before the hold starts cancels it, so a drag stays
                    // a drag; once holding, movement no longer cancels and every move is consumed.
                    if (distance > holdHandler.holdThreshold && !holdHandler.holding) {
                        holdHandler.holdState = null
                        holdHandler.handler.removeCallbacksAndMessages(null)
                    }
                    holdHandler.holding
                } else {
                    false
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                holdHandler.holdState = null
                holdHandler.handler.removeCallbacksAndMessages(null)
                // Ending a hold runs the hold callbacks and consumes the up event, so onTouch
                // neither passes it to the tap detectors nor toggles the controls.
                if (holdHandler.holding) {
                    holdHandler.callbacks()
                    holdHandler.holding = false
                    return true
                }
                false
            }

            else -> false
        }
    }

    override fun onTouch(
        v: View?,
        event: MotionEvent?
    ): Boolean {
        val gestureController = activity.playerGestureController

        var consumed = false

        if (gestureController != null) {
            val touchEvent = event!!
            val view = v!!
            // brightnessFlag() gates the whole chain; when it is false nothing is consumed, and an
            // up event toggles the controls.
            if (gestureController.brightnessFlag()) {
                val holdHandler = gestureController.longPressDetector
                consumed = handleHoldTouch(holdHandler, touchEvent)

                if (!consumed) {
                    val gestureHost = gestureController.gestureHost
                    // Short-circuit order: the right detector sees the event only when gestures
                    // are enabled and the left one did not consume it.
                    val tapConsumed = gestureHost.enabled() &&
                        (gestureHost.leftDetector.onTouch(view, touchEvent)
                            || gestureHost.rightDetector.onTouch(view, touchEvent))

                    // The volume slider is tried only when volumeFlag() is true, and the
                    // brightness slider only when seekFlag() is true and the volume slider did not
                    // take the event.
                    if (!tapConsumed
                        && (!gestureController.volumeFlag() || !gestureController.volumeSlider.handleTouch(view, touchEvent))
                        && (!gestureController.seekFlag() || !gestureController.brightnessSlider.handleTouch(view, touchEvent))
                    ) {
                        if (gestureController.zoomFlag()) {
                            val scaleDetector = gestureController.scaleDetector
                            if (scaleDetector != null) {
                                // The scale detector's result is ignored, so consumed stays false
                                // and the up event that ends a pinch still toggles the controls.
                                scaleDetector.onTouchEvent(touchEvent)
                            }
                        }
                    } else {
                        consumed = true
                    }
                } else {
                    consumed = true
                }
            }
        }

        if (!consumed && event?.action == MotionEvent.ACTION_UP) {
            activity.binding?.let {
                it.playerControls.controller.toggleVisibility()
            }
        }

        return consumed
    }
}
