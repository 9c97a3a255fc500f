/*
 * Drives a TimerState from an Android CountDownTimer ticking once per second, and calls onFinished
 * when time runs out.
 */
package countdown

import android.os.CountDownTimer
import kotlin.time.Duration.Companion.seconds

class CountdownTicker(
    millisInFuture: Long,
    private val holder: TimerHolder,
    private val onFinished: () -> Unit
) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(remainingMillis: Long) {
        // Milliseconds are cut to whole seconds; for example, 90061500 ms becomes 90061 s, split
        // into 1 day, 1 hour, 1 minute and 1 second.
        holder.state.apply {
            (remainingMillis / 1000L)
                .seconds
                .toComponents { d, h, m, s, _ ->
                    seconds.intValue = s
                    minutes.intValue = m
                    hours.intValue = h % 24
                    days.longValue = d
                }
        }
    }

    override fun onFinish() {
        onFinished()
    }
}
