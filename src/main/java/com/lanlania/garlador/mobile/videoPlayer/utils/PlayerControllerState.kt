package com.lanlania.garlador.mobile.videoPlayer.utils

import androidx.media3.common.B_2
import androidx.media3.common.C_2
import androidx.media3.common.F_2
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.f_2
import androidx.media3.common.o_2
import androidx.media3.common.q_2
import androidx.media3.common.t_2
import androidx.media3.common.u_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.updateAndGet

/** Exposes the position, playing and buffering state of an [f_2] player as flows. */
class PlayerControllerState(private val scope: CoroutineScope) {
    /**
     * Reads zero position, buffer and duration until a player is attached.
     */
    private val positionState = MutableStateFlow(PositionInfo(0, 0, 0))
    private val playingState = MutableStateFlow(false)
    private val bufferingState = MutableStateFlow(false)

    val positionFlow: StateFlow<PositionInfo> = positionState.asStateFlow()
    val playingFlow: StateFlow<Boolean> = playingState.asStateFlow()
    val bufferingFlow: StateFlow<Boolean> = bufferingState.asStateFlow()

    private var player: f_2? = null
    private var playbackJob: Job? = null

    /**
     * Any running polling loop is cancelled first, and a new one starts only from the playing
     * callback. Passing null resets the flows to 0, not playing and not buffering.
     */
    fun attachPlayer(player: f_2?) {
        this.player?.O(listener)
        playbackJob?.cancel()
        this.player = player
        player?.V(listener)
        updatePosition()
        playingState.value = player?.n() == true
        // Playback state 2 is treated as buffering, here and in s.
        bufferingState.value = player?.h() == 2
    }

    private fun updatePosition() {
        positionState.updateAndGet {
            val position = player?.h0() ?: 0L
            val bufferedPosition = player?.E() ?: 0L
            val duration = player?.duration ?: 0L
            // Negative or missing readings become 0. For example, -5 becomes 0 and a null player
            // gives 0.
            PositionInfo(
                currentTime = position.coerceAtLeast(0),
                bufferedTime = bufferedPosition.coerceAtLeast(0),
                duration = duration.coerceAtLeast(0)
            )
        }
    }

    private val listener = object : u_2.c_2 {
        // Position jumps show at once instead of waiting for the next poll.
        override fun k(reason: Int, oldPosition: u_2.d_2, newPosition: u_2.d_2) {
            updatePosition()
        }

        override fun m0(isPlaying: Boolean) {
            // Cancel first so at most one polling loop runs. A false value only stops polling.
            playbackJob?.cancel()
            if (isPlaying) {
                // Polls every 1000 ms until cancelled or the scope ends.
                playbackJob = scope.launch {
                    while (isActive) {
                        updatePosition()
                        delay(1000)
                    }
                }
            }
        }

        override fun q(playbackState: Int, playWhenReady: Boolean) {
            // Follows playWhenReady, so this can be true while still buffering.
            playingState.value = playWhenReady
        }

        override fun s(state: Int) {
            updatePosition()
            bufferingState.value = state == 2
        }


        // unused
        override fun E(p0: Int) {}

        override fun F(p0: q_2) {}

        override fun J(p0: B_2) {}

        override fun K(p0: Int) {}

        override fun L(p0: Metadata) {}

        override fun M() {}

        override fun O(p0: C_2) {}

        override fun P(p0: MutableList<Any?>) {}

        override fun Q(p0: o_2, p1: Int) {}

        override fun R(p0: Int, p1: Boolean) {}

        override fun X(p0: PlaybackException) {}

        override fun a(p0: F_2) {}

        override fun d(p0: Boolean) {}

        override fun e0(p0: Int, p1: Int) {}

        override fun f0(p0: u_2.a_2) {}

        override fun g(p0: PlaybackException) {}

        override fun h(p0: Int) {}

        override fun n(p0: Boolean) {}

        override fun p(p0: u_2, p1: u_2.b_2) {}

        override fun r(p0: Float) {}

        override fun t(p0: V0.b_2) {}

        override fun y(p0: Boolean) {}

        override fun z(p0: t_2) {}


    }
}
