/*
 * Tracks one playback session for analytics: start, pause and stop update flags on a shared
 * ExtendedFlags object, start or reset the timers in a TimerSet, then pass the event map to every
 * registered AdapterListener. Both state and monitors, and each timer used, must be assigned
 * before any lifecycle call, because they are dereferenced with !!. The companion helpers build
 * error parameters with YouboraUtil and send them to listeners through onEvent. sendStopEvent then
 * also stops the adapter, and a stop while paused adds the pause length to the map.
 */
package app.analytics

import androidx.media3.exoplayer.ExoPlayer

import app.flags.ExtendedFlags
import app.valnora.exoplayer.ExoPlayerAdapter

import com.npaw.youbora.lib6.YouboraUtil
import com.npaw.youbora.lib6.adapter.AdAdapter

import java.util.ArrayList
import java.util.HashMap

open class PlayerAdapter<PlayerT> {

    /**
     * Of these callbacks, only onStart, onStop, onPause and onEvent are invoked by code in this
     * class.
     */
    interface AdapterListener {
        fun onInit(data: Map<String, String>)
        fun onStart(data: Map<String, String>)
        fun onStop(data: Map<String, String>)
        fun onFlush()
        fun onPause(data: Map<String, String>)
        fun onResume(data: Map<String, String>)
        fun onBuffer(data: Map<String, String>)
        fun onEvent(data: HashMap<String, String>)
    }

    var monitors: TimerSet? = null
    /**
     * The lifecycle methods use active to mean started and enabled to mean paused; stop clears the
     * other flags as well.
     */
    var state: ExtendedFlags? = null
    var player: ExoPlayer? = null
    var listeners = ArrayList<AdapterListener>()
    var plugin: com.npaw.youbora.lib6.plugin.Plugin? = null

    companion object {
        @JvmStatic
        fun stopSilently(pa: PlayerAdapter<*>) {
            // Stops with an empty map. Listeners get no keys beyond "pauseDuration", which is
            // added only when state.enabled (paused) was set.
            pa.stop(HashMap())
        }

        @JvmStatic
        fun sendEvent(adapter: PlayerAdapter<*>, name: String?, type: String?, content: String? = null) {
            // One map instance goes to every listener in order, so a change one listener makes to
            // it is seen by the listeners after it.
            val event = YouboraUtil.buildErrorParams(name, type, content, null)

            for (listener in adapter.listeners) {
                listener.onEvent(event)
            }
        }

        // fires the event to all listeners, then stops the adapter
        @JvmStatic
        fun sendStopEvent(adapter: ExoPlayerAdapter, name: String?, type: String?) {
            val event = YouboraUtil.buildErrorParams(name, type, null, null)

            for (listener in adapter.listeners) {
                listener.onEvent(event)
            }

            stopSilently(adapter)
        }
    }

    open fun start(event: MutableMap<String, String>) {
        // skip when already active and the plugin flag is set
        val isActive = plugin != null && plugin!!.isStarted
        // Returns early only when both the local active flag and the plugin's isStarted are true.
        // With no plugin, or a plugin not started, a repeat call restarts the timers and notifies
        // listeners again.
        if (state!!.active && isActive) {
            return
        }
        state!!.active = true

        // Ad adapters call U() on every start, and also on a stop that finds the adapter inactive.
        if (this is AdAdapter<*>) {
            (this as? AdAdapter<*>)?.U()
        }

        monitors!!.heartbeat!!.start()
        monitors!!.ping!!.start()

        for (listener in listeners) {
            listener.onStart(event)
        }
    }

    open fun stop(event: MutableMap<String, String>) {
        // nothing to stop when not active
        if (!state!!.active) {
            if (this is AdAdapter<*>) {
                (this as? AdAdapter<*>)?.U()
            }
            return
        }

        // The paused flag is read before the flags are cleared, because pauseDuration is added
        // only when the adapter was paused at stop time.
        val paused = state!!.enabled
        state!!.active = false
        state!!.enabled = false
        state!!.selected = false
        state!!.expanded = false
        state!!.visible = false

        // reset the timers
        monitors!!.run {
            if (paused) {
                // The pause time is read here, before the pause timer is reset below; swapping the
                // order would report the time after the reset.
                event["pauseDuration"] = monitors!!.pause!!.elapsedMillis(false).toString()
            }
            monitors!!.ping!!.reset()
            monitors!!.heartbeat!!.reset()

            monitors!!.pause!!.reset()
            monitors!!.seek!!.reset()
            monitors!!.buffer!!.reset()
            monitors!!.throughput!!.reset()
        }

        for (listener in listeners) {
            listener.onStop(event)
        }
    }

    open fun pause(event: MutableMap<String, String>) {
        // Does nothing unless the adapter is started and not already paused, so a second pause
        // call does not restart the pause timer.
        if (!state!!.active || state!!.enabled) {
            return
        }

        state!!.enabled = true

        monitors!!.pause!!.start()
        // The heartbeat timer is restarted when playback pauses.
        monitors!!.heartbeat!!.restart()

        for (listener in listeners) {
            listener.onPause(event)
        }
    }
}
