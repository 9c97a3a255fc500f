/*
 * Removes the AnimatorResumeListener from its Lottie view whenever it is invoked, whatever the
 * cause.
 */
package com.lanlania.garlador.mobile.videoPlayer.utils

import com.airbnb.lottie.LottieAnimationView

class LottieListenerCleanup(
    private val view: LottieAnimationView,
    private val listener: AnimatorResumeListener
) :
    (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        view.removeAnimatorListener(listener)
    }
}
