/*
 * Fades the player controls in and out and hides them after a period without touches.
 * visibilityMode sets the policy: AlwaysVisible and AlwaysHide pin the visibility and drop any
 * pending hide, while Normal allows fades and a timed auto-hide. Every visibility change goes
 * through setVisibility, which reschedules the auto-hide and notifies the listener. Touches
 * handled by children stop a running fade and hold off the hide until the finger lifts. All fades
 * share alphaAnimator, which only setAnimationState starts or stops.
 */
package com.lanlania.garlador.mobile.videoPlayer.utils

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlania.garlador.utils.extension.animateFloat

class PlayerControllerVisibilityContainer(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * True from a handled DOWN or MOVE until UP or CANCEL; while it is true, no hide is scheduled.
     */
    private var touchActive = false

    private var visibilityChangeListener: VisibilityChangeListener? = null

    val alphaAnimator = ValueAnimator()

    var visibilityMode: VisibilityMode = VisibilityMode.Normal()
        set(value) {
            // Normal is a data class, so assigning an equal Normal changes nothing, while
            // different timings count as a change.
            val isValueChanged = field != value
            field = value
            if (isValueChanged) {
                when (value) {
                    VisibilityMode.AlwaysVisible -> {
                        setAnimationState(VisibilityAnimationState.Idle)
                        removeCallbacks(hideRunnable)
                        visibility = VISIBLE
                        alpha = 1f
                    }

                    VisibilityMode.AlwaysHide -> {
                        setAnimationState(VisibilityAnimationState.Idle)
                        removeCallbacks(hideRunnable)
                        visibility = GONE
                    }

                    is VisibilityMode.Normal -> {
                        setAnimationState(VisibilityAnimationState.Idle)
                        scheduleAutoHide()
                    }
                }
            }
        }

    private var animationState = VisibilityAnimationState.Idle

    private fun setAnimationState(state: VisibilityAnimationState) {
        // Entering the current state again is ignored, so a repeated hide request does not restart
        // the fade.
        if (animationState == state) return
        animationState = state

        val normal = visibilityMode as? VisibilityMode.Normal
        val animationDuration = normal?.animationDuration
        val fullyVisibleAlpha = 1f

        when (state) {
            VisibilityAnimationState.IsShowing -> {
                // Outside Normal mode there is no duration, so the state is recorded but nothing
                // animates.
                if (animationDuration == null) return
                // The fade starts from the current alpha, not from 0.
                animateFloat(
                    alphaAnimator,
                    alpha,
                    fullyVisibleAlpha,
                    animationDuration,
                    onUpdateAction = {
                        alpha = it
                    },
                    onAnimationEnd = {
                        visibility = VISIBLE
                    }
                )
            }

            VisibilityAnimationState.IsHiding -> {
                if (animationDuration == null) return
                animateFloat(
                    alphaAnimator,
                    alpha,
                    0f,
                    animationDuration,
                    onUpdateAction = {
                        alpha = it
                    },
                    onAnimationEnd = {
                        visibility = GONE
                    }
                )
            }

            VisibilityAnimationState.Idle -> {
                // Listeners are cleared before cancelling, so no callback left on the animator
                // runs for the stopped fade.
                alphaAnimator.removeAllUpdateListeners()
                alphaAnimator.removeAllListeners()
                if (alphaAnimator.isRunning) {
                    alphaAnimator.cancel()
                }
                // Snaps alpha to match the visibility; for example, a hide stopped at alpha 0.4
                // while still VISIBLE jumps back to 1.
                alpha = if (visibility == VISIBLE) fullyVisibleAlpha else 0f
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Children get the event first; only a touch that something handled counts as activity.
        val isDispatched = super.dispatchTouchEvent(ev)
        if (isDispatched) {
            setAnimationState(VisibilityAnimationState.Idle)
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchActive = true
                    removeCallbacks(hideRunnable)
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    touchActive = false
                    scheduleAutoHide()
                }

                MotionEvent.ACTION_MOVE -> {
                    touchActive = true
                }
            }

        } else {
            // An unhandled event after an active touch ends that touch and schedules the hide.
            if (touchActive) {
                touchActive = false
                scheduleAutoHide()
            }
        }
        return isDispatched
    }

    fun hideControls() {
        if (visibilityMode is VisibilityMode.Normal && visibility == VISIBLE) {
            setAnimationState(VisibilityAnimationState.IsHiding)
        }
    }

    /**
     * Here `this` is the container, because a lambda has no receiver of its own.
     */
    private val hideRunnable = Runnable { hideIfIdle(this) }

    override fun onDetachedFromWindow() {
        removeCallbacks(hideRunnable)
        super.onDetachedFromWindow()
    }

    /**
     * The pending hide is always cleared first, so at most one is queued; with the defaults, the
     * hide runs 5000 ms after the last lift.
     */
    fun scheduleAutoHide() {
        removeCallbacks(hideRunnable)
        val normal = visibilityMode as? VisibilityMode.Normal ?: return
        if (normal.autoHide && visibility == VISIBLE && !touchActive) {
            postDelayed(hideRunnable, normal.autoHideDuration)
        }
    }

    /**
     * Shows the controls at once, without a fade; auto-hide is scheduled again.
     */
    fun showNow() {
        if (visibilityMode !is VisibilityMode.Normal) return
        setAnimationState(VisibilityAnimationState.Idle)
        alpha = 1f
        // Goes through setVisibility, which reschedules the hide even when the controls were
        // already visible.
        visibility = VISIBLE
    }

    fun toggleVisibility() {
        if (visibility == VISIBLE) hideControls()
        else if (visibilityMode is VisibilityMode.Normal && visibility != VISIBLE) {
            // The controls are made visible first, at their current alpha (0 after a finished
            // hide), so the fade-in can be seen.
            visibility = VISIBLE
            setAnimationState(VisibilityAnimationState.IsShowing)
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        scheduleAutoHide()
        visibilityChangeListener?.onVisibilityChange(visibility)
    }


    // Informs the listener about the current visibility state right away, before storing it.
    fun setVisibilityChangeListener(listener: VisibilityChangeListener) {
        val currentVisibility = visibility
        listener.onVisibilityChange(currentVisibility)
        visibilityChangeListener = listener
    }

    fun interface VisibilityChangeListener {
        fun onVisibilityChange(visibility: Int)
    }

    companion object {
        /**
         * Checks again when it runs, since the mode, the visibility or the touch may have changed
         * after the hide was scheduled.
         */
        fun hideIfIdle(container: PlayerControllerVisibilityContainer) {
            if (container.autoHideEnabled &&
                container.visibility == VISIBLE &&
                !container.touchActive
            ) {
                container.hideControls()
            }
        }
    }

    private val autoHideEnabled: Boolean
        get() = visibilityMode.let { it is VisibilityMode.Normal && it.autoHide }
}
