/*
 * Plays the helper's player on ON_START and pauses it on ON_STOP, ignoring other events; a null
 * player, as after release, makes both calls no-ops.
 */
package com.lanlania.garlador.cover_trailer_player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class TrailerLifecycleObserver(val helper: CoverTrailerHelper) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> helper.player?.play()
            Lifecycle.Event.ON_STOP -> helper.player?.pause()
            else -> {}
        }
    }
}
