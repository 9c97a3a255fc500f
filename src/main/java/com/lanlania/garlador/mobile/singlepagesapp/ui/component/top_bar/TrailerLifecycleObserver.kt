/*
 * Turns the host lifecycle into trailer playback: the trailer plays while started and pauses while
 * stopped.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.component.top_bar

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.lanlania.garlador.cover_trailer_player.CoverTrailerHelper

class TrailerLifecycleObserver(private val helper: CoverTrailerHelper) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // A null player is skipped. Events other than start and stop change nothing.
            Lifecycle.Event.ON_START -> helper.player?.playWhenReady = true
            Lifecycle.Event.ON_STOP -> helper.player?.playWhenReady = false
            else -> Unit
        }
    }
}
