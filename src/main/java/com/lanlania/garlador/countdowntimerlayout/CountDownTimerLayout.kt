/*
 * Shows a countdown in time fields inflated into this frame and exposes their day, hour and minute
 * text. In init, styled attributes set the zero-hiding flags and an optional background for every
 * field. A timer and a time-fields calculator work as a pair: the calculator is told this layout
 * is its host, then registered as the timer's callback. Either one can be replaced later.
 */
package com.lanlania.garlador.countdowntimerlayout

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.children
import com.microsoft.clarity.rm.e

class CountDownTimerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleRes), com.microsoft.clarity.rm.b {

    interface TimeFinishedListener

    var timeFieldNumberMapper: (value: Long) -> String = { number -> number.toString() }

    var hideDaysWithZeroValue = false
    val hideHoursWithZeroValue: Boolean

    private val binding = com.microsoft.clarity.sm.a.c(LayoutInflater.from(context), this, true)
    val days: CharSequence
        get() = binding.b_3.time

    val hours: CharSequence
        get() = binding.c_3.time

    val minutes: CharSequence
        get() = binding.d_3.time

    private var countDownTimer: CountDownTimer? = null
    private var timeFieldsCalculator: TimeFieldsCalculator? = null

    init {
        val background: Drawable?
        val typedArray = context.theme.obtainStyledAttributes(attrs, e.a, 0, 0)
        try {
            hideDaysWithZeroValue = typedArray.getBoolean(e.b, false)
            hideHoursWithZeroValue =
                typedArray.getBoolean(e.c, false)
            background = typedArray.getDrawable(e.d)
        } finally {
            typedArray.recycle()
        }
        // Runs after the typed array is recycled; the drawable was already read. With no
        // background attribute, the fields keep their inflated backgrounds.
        background?.let { setTimeFieldsdBackground(it) }
    }

    fun setCountDownTimer(timer: CountDownTimer) {
        this.countDownTimer = timer
        // If no calculator exists yet, a default one is created, bound to this host and stored
        // before it becomes the new timer's callback.
        setCountDownTimerCallback(getOrCreateDefaultTimeFieldsCalculator())
    }

    private fun getOrCreateCountDownTimer(): CountDownTimer {
        val countDownTimer = this.countDownTimer
        // Runs even when a timer already exists, so a calculator is always stored after this call.
        val defaultTimeFieldsCalculator = getOrCreateDefaultTimeFieldsCalculator()

        return countDownTimer ?: DefaultCountDownTimer().let {
            it.setCallback(defaultTimeFieldsCalculator)
            this.countDownTimer = it
            it
        }
    }

    private fun getOrCreateDefaultTimeFieldsCalculator(): CountDownTimer.CountDownTimerCallback = timeFieldsCalculator ?: com.microsoft.clarity.rm.a().let { calculator ->
        calculator.setCountDownTimerHost(this)
        timeFieldsCalculator = calculator
        calculator
    }

    fun setOnTimeFinishedListener(listener: TimeFinishedListener) {}

    fun setTimeFieldsCalculator(calculator: TimeFieldsCalculator) {
        calculator.setCountDownTimerHost(this)
        this.timeFieldsCalculator = calculator
        setCountDownTimerCallback(calculator)
    }

    private fun setCountDownTimerCallback(callback: CountDownTimer.CountDownTimerCallback) {
        // Does nothing while no timer is set; the stored calculator is attached when
        // setCountDownTimer is later called.
        countDownTimer?.setCallback(callback)
    }

    fun setTimeFieldsdBackground(background: Drawable) {
        binding.root.children.forEach {
            // Each child gets its own mutated copy, so changing one field's drawable leaves the
            // others alone; a drawable without constant state is shared as is.
            it.background = background.constantState?.newDrawable()?.mutate() ?: background
        }
    }

}
