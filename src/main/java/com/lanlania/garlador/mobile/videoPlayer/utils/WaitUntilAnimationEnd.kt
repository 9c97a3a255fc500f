package com.lanlania.garlador.mobile.videoPlayer.utils

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Suspends until the animation ends or is cancelled; a cancelled animation also returns normally.
 */
suspend fun LottieAnimationView.playAnimationAndWaitForFinish() {
    this.playAnimation() // شروع انیمیشن لاتی

    suspendCancellableCoroutine<Unit> { continuation ->
        val listener = object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) { /* Not needed */ }
            override fun onAnimationRepeat(animation: Animator) { /* Not needed */ }

            // وقتی انیمیشن به هر دلیلی لغو شد، فرآیند را ادامه بده
            override fun onAnimationCancel(animation: Animator) {
                // Removing the listener keeps later plays from firing it and resuming the
                // continuation twice, which would throw.
                this@playAnimationAndWaitForFinish.removeAnimatorListener(this)
                continuation.resume(Unit)
            }

            // مهمترین بخش: وقتی انیمیشن به پایان طبیعی خود رسید
            override fun onAnimationEnd(animation: Animator) {
                // به شنونده اطلاع میدهد که دیگر به رویدادها گوش ندهد.
                this@playAnimationAndWaitForFinish.removeAnimatorListener(this)

                // به کارمان ادامه میدهم
                continuation.resume(Unit)
            }
        }

        this.addAnimatorListener(listener)

        // اگر coroutine لغو شود، شنونده را نیز حذف میکند.
        continuation.invokeOnCancellation {
            // Only the listener is detached; the animation itself keeps playing.
            this.removeAnimatorListener(listener)
        }
    }
}
