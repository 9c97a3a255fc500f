/*
 * CountDownTimer that copies each tick into a shared TimerState, storing the remaining
 * milliseconds before calling the optional tick callback; on finish it stores zero and then calls
 * onFinished.
 */
package com.lanlania.garlador.utils.time

import android.os.CountDownTimer

class CallbackCountDownTimer(
    millisInFuture: Long,
    countDownInterval: Long,
    private val state: TimerState
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        state.remainingMillis = millisUntilFinished
        state.onTick?.invoke(millisUntilFinished)
    }

    override fun onFinish() {
        state.remainingMillis = 0L
        state.onFinished?.invoke()
    }
}
