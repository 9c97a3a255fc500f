/*
 * Models the mini player lifecycle as Closed, as Fetching a media id, or as Started with an
 * ExoPlayer. isActive is true only for Started, and getMediaId returns null only for Closed.
 */
package com.lanlania.garlador.player_common.mini_player

import androidx.media3.exoplayer.ExoPlayer

sealed class MiniPlayerState(val isActive: Boolean, private val mediaId: Long?) {
    open fun getMediaId() = mediaId

    data class FetchingState(private val fetchingMediaId: Long) : MiniPlayerState(false, fetchingMediaId) {
        override fun getMediaId() = fetchingMediaId

        override fun toString(): String {
            return "Fetching(mediaId=$fetchingMediaId)"
        }
    }
    /**
     * Equality also compares player, so two Started states for the same id differ when their
     * players are not equal.
     */
    data class StartedState(private val startedMediaId: Long, val player: ExoPlayer) : MiniPlayerState(true, startedMediaId) {
        override fun getMediaId() = startedMediaId

        override fun toString(): String {
            return "Started(mediaId=$startedMediaId, player=$player)"
        }
    }
    object ClosedState : MiniPlayerState(false, null) {
        override fun equals(other: Any?): Boolean {
            return this === other || other is ClosedState
        }

        override fun hashCode(): Int {
            return 1833355680
        }

        override fun toString(): String {
            return "Closed"
        }
    }
}
