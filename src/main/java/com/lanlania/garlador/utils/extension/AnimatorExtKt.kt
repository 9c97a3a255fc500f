/*
 * Restarts a ValueAnimator as a fresh float run between two values and wires update, cancel and
 * end callbacks to it. The cancel listener and the end listener share one flag: the cancel
 * listener marks it, and the end listener then skips onEnd, so onEnd fires only for completed
 * runs.
 */
package com.lanlania.garlador.utils.extension

import android.animation.ValueAnimator
import kotlin.jvm.internal.Ref

fun ValueAnimator.animateFloat(
    from: Float,
    to: Float,
    duration: Long?,
    onUpdate: (Float) -> Unit,
    onEnd: () -> Unit = {},
) {
    val onCancel: () -> Unit = {}
    // Listeners are removed before cancelling, so cancelling the previous run fires none of its
    // old callbacks.
    removeAllUpdateListeners()
    removeAllListeners()
    if (isRunning) {
        cancel()
    }

    // Each run gets a new flag, so a cancel of an earlier run cannot block this run's onEnd.
    val cancelled = Ref.BooleanRef()

    setFloatValues(from, to)
    addUpdateListener { onUpdate(it.animatedValue as Float) }
    // duration must be non-null; a null value throws NullPointerException here.
    setDuration(duration!!)
    addListener(
        AnimationCancelListener(
            cancelled = cancelled,
            onCancel = onCancel,
        )
    )
    addListener(
        AnimationEndListener(
            cancelled = cancelled,
            onEnd = onEnd,
        )
    )
    start()
}

/**
 * The same run on the given animator, for callers that pass it first.
 */
@JvmName("animateFloatOn")
fun animateFloat(
    animator: ValueAnimator,
    from: Float,
    to: Float,
    duration: Long?,
    onUpdateAction: (Float) -> Unit,
    onAnimationEnd: () -> Unit = {},
) = animator.animateFloat(from, to, duration, onUpdateAction, onAnimationEnd)
