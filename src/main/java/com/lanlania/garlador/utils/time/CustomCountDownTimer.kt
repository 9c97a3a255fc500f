/*
 * Wraps an Android CountDownTimer that ticks once per second and publishes the remaining time into
 * two caller-supplied shared flows. Each tick splits the remaining milliseconds into day, hour,
 * minute and second strings for timeChangeEvent. zeroEvent fires when all four reach zero or when
 * the timer finishes. start replaces any running timer and stop cancels it. Every emission is
 * launched in a new coroutine scope on the main dispatcher.
 */
package com.lanlania.garlador.utils.time

import android.os.CountDownTimer
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustomCountDownTimer(
    val timeChangeEvent: MutableSharedFlow<List<String>>,
    val zeroEvent: MutableSharedFlow<Unit>
) {

    private var countDownTimer: CountDownTimer? = null

    fun start(timeToLive: Long) {
        // Cancels the previous timer first so two timers never feed the same flows at once.
        stop()

        countDownTimer = object : CountDownTimer(timeToLive, 1000) {
            override fun onTick(millisUntilFinished: Long) {

                var diff = millisUntilFinished
                val secondsInMilli: Long = 1000
                val minutesInMilli = secondsInMilli * 60
                val hoursInMilli = minutesInMilli * 60
                val daysInMilli = hoursInMilli * 24
                // Integer division truncates at each unit, so 90061000 ms gives 1 day, 1 hour, 1
                // minute and 1 second, while 999 ms gives all zeros.
                val elapsedDays = diff / daysInMilli
                diff %= daysInMilli
                val elapsedHours = diff / hoursInMilli
                diff %= hoursInMilli
                val elapsedMinutes = diff / minutesInMilli
                diff %= minutesInMilli
                val elapsedSeconds = diff / secondsInMilli

                // Emits zeroEvent once nothing is left, otherwise the remaining days, hours, minutes and seconds
                CoroutineScope(Dispatchers.Main).launch {

                    if (elapsedDays == 0L && elapsedHours == 0L && elapsedMinutes == 0L && elapsedSeconds == 0L)
                        zeroEvent.emit(Unit)
                    else
                        timeChangeEvent.emit(
                            listOf(
                                elapsedDays.toString(),
                                elapsedHours.toString(),
                                elapsedMinutes.toString(),
                                elapsedSeconds.toString()
                            )
                        )

                }

            }

            // Runs only when timeToLive fully elapses; a cancelled timer never reaches it.
            override fun onFinish() {
                CoroutineScope(Dispatchers.Main).launch {
                    zeroEvent.emit(Unit)
                }
            }
        }

        countDownTimer?.start()

    }

    fun stop() {
        // Does nothing before the first start; the cancelled timer stays referenced until the next
        // start replaces it.
        countDownTimer?.cancel()
    }

}
