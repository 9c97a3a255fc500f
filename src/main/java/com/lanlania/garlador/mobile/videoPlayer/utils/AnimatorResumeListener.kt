/*
 * Lets a coroutine wait for a Lottie animation. On the animation's end or cancel, the listener
 * removes itself from the view and then resumes the continuation with Unit.
 */
package com.lanlania.garlador.mobile.videoPlayer.utils

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class AnimatorResumeListener(
    private val animationView: LottieAnimationView,
    private val continuation: CancellableContinuation<Unit>
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        animationView.removeAnimatorListener(this)
        continuation.resume(Unit)
    }

    override fun onAnimationCancel(animation: Animator) {
        animationView.removeAnimatorListener(this)
        continuation.resume(Unit)
    }

    override fun onAnimationRepeat(animation: Animator) {}
}
