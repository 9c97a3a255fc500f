package com.lanlania.garlador.authentication_mo

import android.os.CountDownTimer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The sign-in screens' wait: after the backend turns a login away for too many attempts the apply
 * button counts down before it can be pressed again. AccountViewModel hands it to the forms.
 */
interface Authentication {
    /** Whole seconds left while the wait runs, null otherwise. */
    val secondsLeft: StateFlow<Long?>

    /** Starts a new wait from its full length. */
    fun reset()

    /** Resumes a stopped wait; does nothing when none is left. */
    fun start()

    /** Stops the wait, keeping what is left. */
    fun stop()

    fun setOnTimerFinished(action: () -> Unit)
}

class AuthenticationImpl(private val millis: Long = 60000L) : Authentication {
    private val seconds = MutableStateFlow<Long?>(null)
    override val secondsLeft: StateFlow<Long?> = seconds.asStateFlow()
    private var timer: CountDownTimer? = null
    private var onFinished: (() -> Unit)? = null

    override fun reset() {
        run(millis)
    }

    override fun start() {
        seconds.value?.let { if (timer == null) run(it * 1000) }
    }

    override fun stop() {
        timer?.cancel()
        timer = null
    }

    override fun setOnTimerFinished(action: () -> Unit) {
        onFinished = action
    }

    private fun run(millisInFuture: Long) {
        stop()
        seconds.value = millisInFuture / 1000
        timer = object : CountDownTimer(millisInFuture, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                seconds.value = millisUntilFinished / 1000
            }

            override fun onFinish() {
                timer = null
                seconds.value = null
                onFinished?.invoke()
            }
        }.start()
    }
}
