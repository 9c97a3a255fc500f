/*
 * Receives timer ticks for an adapter; each tick only reads the adapter's plugin.
 */
package app.valnora.exoplayer

import com.npaw.youbora.lib6.Timer

class PlayheadTimerListener(@JvmField val adapter: ExoPlayerAdapter) : Timer.TimerEventListener {
    override fun onTimerEvent(millis: Long) {
        adapter.plugin?.let { }
    }
}
