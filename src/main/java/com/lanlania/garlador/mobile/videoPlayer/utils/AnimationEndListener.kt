package com.lanlania.garlador.mobile.videoPlayer.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Resumes the waiting coroutine once the animation ends or is cancelled, and leaves the view.
 */
class AnimationEndListener(
    private val animationView: LottieAnimationView,
    private val continuation: CancellableContinuation<Unit>,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) = finish()

    override fun onAnimationCancel(animation: Animator) = finish()

    private fun finish() {
        animationView.removeAnimatorListener(this)
        if (continuation.isActive) continuation.resume(Unit)
    }
}
