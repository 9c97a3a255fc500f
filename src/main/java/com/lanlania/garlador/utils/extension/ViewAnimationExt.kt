/*
 * View animation helpers that keep their animators in view tags, so later calls can find, cancel
 * or reuse them. Fade-out reuses one ValueAnimator per view through animateFloat, and spinning
 * keeps one infinite rotation animator per view.
 */
package com.lanlania.garlador.utils.extension

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import com.lanlania.garlador.utils.R

/**
 * Does nothing if the tag is unset or holds something other than an ObjectAnimator.
 */
fun View.cancelPrimaryAnimator() {
    (getTag(R.id.view_tag_animator_elevation) as? ObjectAnimator)?.cancel()
}

fun View.cancelSecondaryAnimator() {
    (getTag(R.id.view_tag_animator_transparency) as? ObjectAnimator)?.cancel()
}

fun View.fadeOutView(duration: Long, goneAfterAnimation: Boolean) {
    // Reusing the tagged animator means a new fade cancels the earlier one instead of running
    // beside it.
    val animator = (getTag(R.id.view_tag_fade_out_view_animator) as? ValueAnimator) ?: ValueAnimator()
    setTag(R.id.view_tag_fade_out_view_animator, animator)
    animator.removeAllUpdateListeners()
    animator.removeAllListeners()
    animator.cancel()

    // The fade starts from the current alpha, so an interrupted fade carries on: alpha 0.6 with a
    // duration of 300 goes from 0.6 to 0 over 300 ms.
    animator.animateFloat(
        from = alpha,
        to = 0f,
        duration = duration,
        onUpdate = { value: Float ->
            alpha = value
        },
        onEnd = {
            if (goneAfterAnimation) {
                // Reached only when the fade completes; a cancelled fade leaves the view visible
                // at its partial alpha.
                visibility = View.GONE
            }
        }
    )
}

fun View.startSpinning() {
    // Stopping any earlier spin first keeps at most one rotation animator per view.
    stopSpinning()
    // One full turn every 2000 ms, always starting at 0 degrees whatever the current rotation is.
    ObjectAnimator.ofFloat(this, "rotation", 0f, 360f).apply {
        duration = 2000
        repeatCount = ObjectAnimator.INFINITE
        start()
        setTag(R.id.view_tag_animator_rotation, this)
    }
}

fun View.stopSpinning() {
    getTag(R.id.view_tag_animator_rotation)?.run {
        (this as? ObjectAnimator)?.cancel()
        // setTag resolves to the view here and clears the tag, so a later stop does nothing.
        setTag(R.id.view_tag_animator_rotation, null)
    }
}
