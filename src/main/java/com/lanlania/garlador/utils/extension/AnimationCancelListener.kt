/*
 * Animator listener that reacts only to cancellation: it marks the shared flag and then runs the
 * callback, ignoring start, repeat and end.
 */
package com.lanlania.garlador.utils.extension

import android.animation.Animator
import kotlin.jvm.internal.Ref

class AnimationCancelListener(
    private val cancelled: Ref.BooleanRef,
    private val onCancel: () -> Unit,
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
        // The flag is set before the callback, so a paired end listener that shares it sees the
        // cancellation.
        cancelled.element = true
        onCancel()
    }
}
