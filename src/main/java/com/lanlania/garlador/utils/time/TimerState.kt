/*
 * Shared timer state; CallbackCountDownTimer writes remainingMillis and invokes the callbacks.
 */
package com.lanlania.garlador.utils.time

class TimerState  {
    var remainingMillis: Long = 0L
    var onTick: ((Long) -> Unit)? = null
    var onFinished: (() -> Unit)? = null
    var timer: CallbackCountDownTimer? = null
}
