/*
 * Animator listener that runs its callback when the animation ends, unless the shared flag says
 * the run was cancelled.
 */
package com.lanlania.garlador.utils.extension

import android.animation.Animator
import kotlin.jvm.internal.Ref

class AnimationEndListener(
    private val cancelled: Ref.BooleanRef,
    private val onEnd: () -> Unit,
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // Android calls onAnimationEnd after onAnimationCancel as well, so this check keeps onEnd
        // for runs that finish normally.
        if (!cancelled.element) {
            onEnd()
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
