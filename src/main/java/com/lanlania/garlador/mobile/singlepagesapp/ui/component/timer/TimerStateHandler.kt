/*
 * Owns one lazily created timer state and drives it from at most one Android CountDownTimer at a
 * time. On each tick it writes the whole seconds left, and it calls the caller's callback when the
 * countdown ends.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.component.timer

import android.os.CountDownTimer
import com.microsoft.clarity.jr.a

class TimerStateHandler {
    val timerState: a by lazy { a() }

    private var timer: CountDownTimer? = null

    fun startTimer(millis: Long, onFinish: () -> Unit) {
        // Cancelling first stops an earlier countdown from still writing into the shared state.
        timer?.cancel()
        timer = StateCountDownTimer(millis, this, onFinish)
        timer?.start()
    }

    fun cancelTimer() {
        // Cancelling does not run onFinish, so the callback fires only when a countdown completes
        // on its own.
        timer?.cancel()
        timer = null
    }

    class StateCountDownTimer constructor(
        millis: Long,
        private val handler: TimerStateHandler,
        private val onFinishCallback: () -> Unit,
    ) : CountDownTimer(millis, 1000L) {
        override fun onFinish() {
            onFinishCallback.invoke()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division floors the remaining time, so 4999 ms becomes 4 seconds. onFinish
            // writes nothing to the state itself.
            handler.timerState.e(millisUntilFinished / 1000L)
        }
    }
}
