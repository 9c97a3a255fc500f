/*
 * Starts a Lottie animation and suspends the calling coroutine until the animation ends or is
 * cancelled, resuming with Unit either way.
 */
package com.lanlania.garlador.tv_multi_profile.utils.ext

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun LottieAnimationView.waitUntilAnimationEnd() = suspendCancellableCoroutine { cancellableContinuation ->
    playAnimation()

    val animationListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {
            // The listener detaches before resuming, so a later end or cancel on this view cannot
            // resume the finished continuation again.
            removeAnimatorListener(this)
            cancellableContinuation.resume(Unit)
        }

        override fun onAnimationCancel(animation: Animator) {
            removeAnimatorListener(this)
            cancellableContinuation.resume(Unit)
        }

        override fun onAnimationRepeat(animation: Animator) {

        }

    }

    addAnimatorListener(animationListener)
    // When the coroutine is cancelled, the listener is detached so the view stops holding the
    // continuation.
    cancellableContinuation.invokeOnCancellation {
        removeAnimatorListener(animationListener)
    }
}
