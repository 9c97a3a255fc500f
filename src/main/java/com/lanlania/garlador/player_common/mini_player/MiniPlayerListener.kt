package com.lanlania.garlador.player_common.mini_player

import androidx.media3.common.B_2
import androidx.media3.common.C_2
import androidx.media3.common.F_2
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.o_2
import androidx.media3.common.q_2
import androidx.media3.common.t_2
import cues.CueSet
import kotlinx.coroutines.flow.update

/**
 * Only two callbacks here act on the manager; every other override does nothing.
 */
internal class MiniPlayerListener(
    private val manager: MiniPlayerManager,
) : Player.Listener {
    override fun R(playbackState: Int, playWhenReady: Boolean) {
        // isPlaying becomes true only for STATE_BUFFERING and false for every other state.
        manager.isPlaying.update {
            playbackState == Player.STATE_BUFFERING
        }
    }

    override fun g(error: PlaybackException) {
        val errorCode = error.errorCode
        // A decoder failure is treated as this device being unable to run this player. reset runs
        // before onDeviceUnsupported, so the callback already sees ClosedState and a null player.
        if (errorCode == PlaybackException.ERROR_CODE_DECODING_FAILED ||
            errorCode == PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED ||
            errorCode == PlaybackException.ERROR_CODE_DECODER_INIT_FAILED ||
            errorCode == PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES
        ) {
            // playDetail may be null here, which logs "null" as the id.
            manager.logger.logProcess("Device does not support dual player ${manager.playDetail?.media?.id}")
            manager.reset()
            manager.onDeviceUnsupported?.invoke()
        }

        // These codes do not reset the manager. The current player, if any, gets v() and then g(),
        // in that order.
        if (errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW ||
            errorCode == PlaybackException.ERROR_CODE_IO_UNSPECIFIED
        ) {
            manager.player?.v()
            manager.player?.g()
        }
    }

    override fun E(playbackState: Int) {

    }

    override fun F(mediaMetadata: q_2) {

    }

    override fun J(output: B_2) {

    }

    override fun K(channelCount: Int) {

    }

    override fun L(metadata: Metadata) {

    }

    override fun M() {

    }

    override fun O(volume: C_2) {

    }

    override fun P(cues: List<*>) {

    }

    override fun Q(mediaItem: o_2?, reason: Int) {

    }

    override fun X(error: PlaybackException) {

    }

    override fun a(tracks: F_2) {

    }

    override fun d(isLoading: Boolean) {

    }

    override fun e0(oldPosition: Int, newPosition: Int) {

    }

    override fun f0(events: Player.Commands) {

    }

    override fun h(repeatMode: Int) {

    }

    override fun k(
        reason: Int,
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
    ) {

    }

    override fun m0(enabled: Boolean) {

    }

    override fun n(enabled: Boolean) {

    }

    override fun p(player: Player, events: Player.Events) {

    }

    override fun q(volume: Int, muted: Boolean) {

    }

    override fun r(videoSize: Float) {

    }

    override fun s(reason: Int) {

    }

    override fun t(cues: CueSet) {

    }

    override fun y(playWhenReady: Boolean) {

    }

    override fun z(playbackState: t_2) {

    }
}
