/*
 * Gathers per-view stats for the adapter from analytics callbacks: the last load URI, the last
 * reported load time, video and audio MIME types and a running dropped-frame count. Most callbacks
 * are empty; e reports an exception through the adapter as event 12. The adapter's stop() resets
 * these fields, setting droppedFrames back to -1.
 */
package app.valnora.exoplayer

import androidx.media3.common.F_2
import androidx.media3.common.PlaybackException
import androidx.media3.common.m_2
import androidx.media3.common.u_2
import androidx.media3.exoplayer.g_2
import app.analytics.PlayerAdapter

class ExoPlayerStatsListener(@JvmField val adapter: ExoPlayerAdapter) : b1.b_2 {
    @JvmField
    var loadTimeMs = 0L
    @JvmField
    var uri: String? = null
    @JvmField
    var videoMimeType: String? = null
    @JvmField
    var audioMimeType: String? = null
    @JvmField
    var droppedFrames = -1

    override fun a(videoSize: F_2) {}

    override fun b(player: u_2, events: b1.b_2.b_3) {}

    /**
     * Keeps only the most recent load's loadEventInfo.a as a string.
     */
    override fun c(eventTime: b1.b_2.a_2, loadEventInfo: m1.k_2, mediaLoadData: m1.l_2) {
        uri = loadEventInfo.a.toString()
    }

    override fun d(reason: Int, oldPosition: u_2.d_2, newPosition: u_2.d_2, eventTime: b1.b_2.a_2) {}

    /**
     * Sends the cause's class name with the exception's own message through sendEvent, not a stop
     * event.
     */
    override fun e(eventTime: b1.b_2.a_2, error: Exception) {
        val cause = error.cause
        val errorClassName = cause?.javaClass?.name
        val errorMessage = error.message
        PlayerAdapter.sendEvent(adapter, errorClassName, errorMessage, null, 12)
    }

    override fun f(audioAttributes: g_2) {}

    override fun g(error: PlaybackException) {}

    override fun h(eventTime: b1.b_2.a_2, mediaLoadData: m1.l_2) {}

    override fun i(eventTime: b1.b_2.a_2, isLoading: Boolean, loadTasks: Int) {}

    override fun j(eventTime: b1.b_2.a_2, totalLoadTimeMs: Int, totalBytesLoaded: Long, bitrateEstimate: Long) {
        // Overwritten on every call with the load-time argument.
        loadTimeMs = totalLoadTimeMs.toLong()
    }

    override fun k(eventTime: b1.b_2.a_2, droppedFrames: Int) {
        // -1 counts as zero: a first report of 5 gives 5, and a later 3 gives 8.
        this.droppedFrames = maxOf(this.droppedFrames, 0) + droppedFrames
    }

    override fun l(eventTime: b1.b_2.a_2, totalBytesEstimate: Boolean, timeToFirstByteMs: Int) {}

    /**
     * format.k from this callback is stored as the video type; n stores the same field as the
     * audio type.
     */
    override fun m(eventTime: b1.b_2.a_2, format: m_2) {
        videoMimeType = format.k
    }

    override fun n(eventTime: b1.b_2.a_2, format: m_2) {
        audioMimeType = format.k
    }

    override fun o(newConfiguration: m1.l_2) {}
}
