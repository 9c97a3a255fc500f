/*
 * Runs a ValueAnimator between two floats, passing each frame's value to onProgress and separating
 * cancellation from normal completion. Two listeners share the local cancelled flag: the first
 * sets it and calls onCancel, the second calls onEnd only while it is still false, so a cancelled
 * run, which Android also reports as ended, does not trigger onEnd.
 */
package com.lanlania.garlador.utils.extension

import android.animation.Animator
import android.animation.ValueAnimator

fun ValueAnimator.animateTo(
    from: Float,
    to: Float,
    duration: Long? = null,
    onProgress: (Float) -> Unit,
    onEnd: () -> Unit = {},
    onCancel: () -> Unit = {}
) {
    var cancelled = false

    setFloatValues(from, to)
    addUpdateListener { dispatchProgress(onProgress, it) }
    // Without a duration the animator keeps whatever duration it already has.
    duration?.let { setDuration(it) }
    // Listener that tracks cancellation before end
    addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {
            cancelled = true
            onCancel()
        }
    })

    // Listener that triggers onEnd only if not cancelled
    addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            if (!cancelled) {
                onEnd()
            }
        }

        override fun onAnimationCancel(animation: Animator) {}
    })
    start()
}

private fun dispatchProgress(onProgress: (Float) -> Unit, valueAnimator: ValueAnimator) {
    // A non-Float animated value is reported as 0f.
    onProgress.invoke((valueAnimator.animatedValue as? Float) ?: 0f )
}
