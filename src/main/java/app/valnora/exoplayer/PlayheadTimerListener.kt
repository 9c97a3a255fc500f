package app.valnora.exoplayer

import com.npaw.youbora.lib6.Timer

/**
 * Each timer tick reads the adapter's plugin and does nothing when it is null.
 */
class PlayheadTimerListener(@JvmField val adapter: ExoPlayerAdapter) : Timer.a_2 {
    override fun a(millis: Long) {
        adapter.plugin?.let { }
    }
}
