package com.lanlania.garlador.mobile.videoPlayer.view_model_helper

import android.os.Looper

import androidx.media3.common.B_2
import androidx.media3.common.C_2
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.f_2
import androidx.media3.common.o_2
import androidx.media3.common.q_2
import androidx.media3.common.t_2
import androidx.media3.common.u_2
import androidx.media3.exoplayer.E_2

import com.garlador.model.media.PlayDetailDataModel
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerViewModel
import com.lanlania.garlador.mobile.videoPlayer.model.MovieType
import com.lanlania.garlador.mobile.videoPlayer.webSocket.EventHandlerConnection
import com.lanlania.garlador.mobile.videoPlayer.webSocket.PeriodicLogSender
import com.lanlania.garlador.mobile.videoPlayer.webSocket.model.MediaPlayerEventReportType

import app.media.utils.AppHelpers
import app.logging2.CompositeLogger
import playback.TimeEventDispatcher
import playback.TrackGroupProvider
import player.model.PlaybackUiModel
import playerstate.TrackSelectionState
import registry.ModuleRegistry

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Receives player callbacks and forwards the few it uses to viewModel. All other overrides are
 * intentionally empty.
 */
class VideoPlayerListener2(
    val viewModel: VideoPlayerViewModel,
) : u_2.c_2 {


    override fun E(repeatMode: Int) {}
    override fun F(mediaItem: q_2?) {}
    override fun J(mediaMetadata: B_2?) {}
    override fun K(playbackSuppressionReason: Int) {}
    override fun L(metadata: Metadata?) {}
    override fun M() {}
    override fun O(playbackParameters: C_2?) {}
    override fun P(cueGroups: MutableList<V0.a_2>) {
        // The cue list is passed on unchanged. If no onCuesCallback is set, cues are dropped.
        viewModel.onCuesCallback?.invoke(cueGroups)
    }

    override fun Q(timeline: o_2?, reason: Int) {}

    override fun R(playbackState: Int, playWhenReady: Boolean) {
        // With neither player present there is no state to read, so nothing below runs.
        if (viewModel.mediaController.player == null && viewModel.playerHelper.exoPlayer == null) {
            return
        }

        // While an ad creative is active, state changes are ignored. Track flags, analytics,
        // end-of-media events and live retries all wait until the ad is over.
        if (viewModel.adHelper.currentCreative != null) {
            return
        }

        val currentMedia: PlaybackUiModel = viewModel.currentMedia
        val audioTrackGroup = viewModel.mediaController.trackGroupProvider.getAudioTrackGroup()
        val videoTrackGroup = viewModel.mediaController.trackGroupProvider.getVideoTrackGroup()
        val groupProvider: TrackGroupProvider = viewModel.mediaController.trackGroupProvider
        val groups: MutableStateFlow<TrackSelectionState> = groupProvider.qualityState

        when (playbackState) {
            3 -> {
                // Compare-and-set loop. If another writer changes qualityState between the read
                // and the write, the loop retries. selectedQualityIndex and isLanguageLoaded are
                // then taken from the value actually replaced.
                while (true) {
                    val current: TrackSelectionState = groups.value
                    // All flags start false, so a media type with no branch below (trailer, none)
                    // ends up with every track menu off.
                    var next: TrackSelectionState = TrackSelectionState(
                        hasSubtitleTracks = false,
                        hasAudioTracks = false,
                        hasQualityTracks = false,
                        selectedQualityIndex = current.selectedQualityIndex,
                        isLanguageLoaded = current.isLanguageLoaded
                    )

                    if (currentMedia is PlaybackUiModel.LiveUiModel) {
                        val data: PlayDetailDataModel? = currentMedia.playDetailDataModel
                        val streams = data?.streams
                        val mediaTracks: Int = streams?.size ?: 0
                        // Live audio choice counts streams, not audio groups. Two streams give
                        // true; one stream or null data gives false.
                        next = next.copy(
                            hasAudioTracks = mediaTracks > 1,
                            hasQualityTracks = videoTrackGroup.a != 0 && videoTrackGroup.a(0).a >= 1
                        )
                    } else if (currentMedia is PlaybackUiModel.MovieUiModel) {
                        val movie: PlaybackUiModel.MovieUiModel = currentMedia
                        val data: PlayDetailDataModel? = movie.playDetailDataModel
                        val tracks = data?.tracks ?: emptyList()
                        var hasSubtitleTracks: Boolean = false
                        // Only an exact, case-sensitive "captions" kind counts. The first match is
                        // enough.
                        for (track in tracks) {
                            if (track.kind == "captions") {
                                hasSubtitleTracks = true
                                break
                            }
                        }
                        val hasQualityTracks: Boolean =
                            videoTrackGroup.a != 0 && videoTrackGroup.a(0).a >= 1
                        // Audio choice needs more than one audio group and at least one video
                        // group.
                        next = next.copy(
                            hasAudioTracks = audioTrackGroup.a > 1 && videoTrackGroup.a != 0,
                            hasSubtitleTracks = hasSubtitleTracks,
                            hasQualityTracks = hasQualityTracks
                        )
                    } else if (currentMedia is PlaybackUiModel.TrailerUiModel) {
                        // Trailers keep the reset state
                    } else if (currentMedia is PlaybackUiModel.LocalStorageUiModel) {
                        val local: PlaybackUiModel.LocalStorageUiModel = currentMedia
                        // A single downloaded audio or subtitle path enables its menu.
                        next = next.copy(
                            hasAudioTracks = !local.audioAbsolutePaths.isEmpty(),
                            hasSubtitleTracks = !local.subtitleAbsolutePaths.isEmpty()
                        )
                    }

                    if (groups.compareAndSet(current, next)) break
                }
            }

            // On end of media every flag is cleared, keeping only the selected index and the
            // language flag.
            4 -> {
                while (true) {
                    val current: TrackSelectionState = groups.value
                    val next: TrackSelectionState = TrackSelectionState(
                        hasSubtitleTracks = false,
                        hasAudioTracks = false,
                        hasQualityTracks = false,
                        selectedQualityIndex = current.selectedQualityIndex,
                        isLanguageLoaded = current.isLanguageLoaded
                    )
                    if (groups.compareAndSet(current, next)) break
                }
            }
        }

        val videoAnalyticLogger: VideoAnalyticLogger = viewModel.videoAnalyticLogger
        val media: PlaybackUiModel = videoAnalyticLogger.playerUiState.viewModel.currentMedia

        when (playbackState) {
            2 -> {
                if (ModuleRegistry.isTrackable(media)) {
                    videoAnalyticLogger.onMediaPlayerEvent(MediaPlayerEventReportType.BUFFER)
                }
            }

            3 -> {
                if (ModuleRegistry.isTrackable(media)) {
                    val eventHandler: EventHandlerConnection? = videoAnalyticLogger.eventConnection

                    // The first ready state with no connection only creates and subscribes one;
                    // PLAY/PAUSE is reported only on later ready states.
                    if (eventHandler == null) {
                        val newHandler: EventHandlerConnection = EventHandlerConnection()
                        videoAnalyticLogger.eventConnection = newHandler

                        // Subscribes only when not already subscribed, so the observer is never
                        // attached twice.
                        val handler: EventHandlerConnection? = if (newHandler.isNotSubscribedObserver()) newHandler else null
                        if (handler != null) {
                            handler.subscribeObserver(videoAnalyticLogger.playbackEventState)
                        }
                    } else {
                        videoAnalyticLogger.onMediaPlayerEvent(
                            if (playWhenReady) MediaPlayerEventReportType.PLAY else MediaPlayerEventReportType.PAUSE
                        )
                    }

                    // Starts a periodic sender only when none is held, so repeated ready states
                    // don't start extra senders.
                    if (videoAnalyticLogger.webSocketSession == null) {
                        val sender: PeriodicLogSender = videoAnalyticLogger.socketProvider.invoke()
                        sender.startSendLog { videoAnalyticLogger.createSocketConnection() }
                        videoAnalyticLogger.webSocketSession = sender
                    }
                }
            }

            // Closing and clearing the connection makes the next ready state build a new one.
            1 -> {
                if (ModuleRegistry.isMovie(media)) {
                    val connection: EventHandlerConnection? = videoAnalyticLogger.eventConnection
                    if (connection != null) {
                        connection.closeWebSocket()
                    }
                    videoAnalyticLogger.eventConnection = null
                }
            }

            4 -> {
                if (ModuleRegistry.isMovie(media)) {
                    videoAnalyticLogger.onMediaPlayerEvent(MediaPlayerEventReportType.COMPLETE)
                }
            }
        }

        when (playbackState) {
            4 -> {
                viewModel.adHelper.adTimer.stop()
                // eventChannel is signalled on both end of media and ready.
                viewModel.eventChannel.trySend(Unit)

                // The next-episode event is sent only for an episode that is not the last.
                if (ModuleRegistry.isMovie(viewModel.currentMedia) &&
                    viewModel.mediaInfo.movieType == MovieType.EPISODE &&
                    !viewModel.isLastEpisode()
                ) {
                    viewModel.uiEvents.trySend(Unit)
                }
            }

            3 -> {
                // Every ready state resets selectedTrackId to an empty string, retrying if it
                // changed meanwhile.
                while (true) {
                    val flow: MutableStateFlow<String?> = viewModel.selectedTrackId
                    val current: String? = flow.value
                    if (flow.compareAndSet(current, "")) break
                }
                viewModel.eventChannel.trySend(Unit)
                if (ModuleRegistry.isLive(viewModel.currentMedia)) {
                    // Reaching ready restores the full live retry budget.
                    viewModel.retryCount = 0
                }
                if (ModuleRegistry.isTrackable(viewModel.currentMedia)) {
                    val provider: TrackGroupProvider = viewModel.mediaController.trackGroupProvider
                    // Events are scheduled only while tracks is empty, so later ready states don't
                    // schedule duplicate messages.
                    if (provider.tracks.isEmpty()) {
                        provider.tracks = buildList { viewModel.updatePlayerEvents(this) }

                        val controller: E_2? = provider.mediaController.player
                        if (controller != null) {
                            val dispatcher: TimeEventDispatcher =
                                TimeEventDispatcher(controller, viewModel)

                            // Schedule one player message per event, delivered on the main looper at its position
                            for (event in provider.tracks) {
                                val messagePlayer: E_2 = dispatcher.player
                                messagePlayer.I0()
                                val message = messagePlayer.n0 { messageType, payload ->
                                    dispatcher.handleMessage(messageType, payload)
                                }
                                W0.a_2.e(!message.k)
                                message.g = Looper.getMainLooper()
                                W0.a_2.e(!message.k)
                                // Each message fires at the event's timeMs. deleteAfterDelivery
                                // decides whether it is kept after firing.
                                message.i = event.timeMs
                                message.e(event)
                                W0.a_2.e(!message.k)
                                message.j = event.eventType.deleteAfterDelivery
                                message.d()
                            }
                        }
                    }
                }
            }

            1 -> {
                if (ModuleRegistry.isMovie(viewModel.currentMedia)) {
                    viewModel.mediaController.player?.g()
                } else if (ModuleRegistry.isLive(viewModel.currentMedia)) {
                    // A live stream that drops to idle is restarted at most 5 times before it next
                    // reaches ready. After that it stays idle.
                    if (viewModel.retryCount < 5) {
                        viewModel.retryCount++
                        val controller: E_2? = viewModel.mediaController.player
                        if (controller != null) {
                            controller.v()
                            controller.g()
                        }
                    }
                }
            }
        }
    }

    override fun X(error: PlaybackException?) {}
    override fun a(deviceInfo: androidx.media3.common.F_2?) {}
    override fun d(isLoading: Boolean) {}
    override fun e0(width: Int, height: Int) {}
    override fun f0(availableCommands: u_2.a_2?) {}

    /**
     * A logging failure is swallowed so the recovery below still runs. The logger is created once,
     * under a class lock, if missing.
     */
    override fun g(error: PlaybackException) {
        try {
            val instance: CompositeLogger = CompositeLogger.instance
                ?: synchronized(CompositeLogger::class.java) {
                    CompositeLogger.instance ?: CompositeLogger().also { CompositeLogger.instance = it }
                }
            instance.logException(
                "fun : onPlayerError, " +
                        "error code : " + error.errorCode +
                        ", " +
                        "movieId : " + viewModel.movieId.value +
                        ", " +
                        "current media type : " + ModuleRegistry.mediaTypeName(viewModel.currentMedia) + " ",
                error
            )
        } catch (ignored: Exception) {
        }

        // Error 1002 is Media3's "behind live window". For a live stream this restarts playback
        // instead of surfacing the error.
        if (error.errorCode == 1002 &&
            AppHelpers.isLiveStream(viewModel.mediaInfo)
        ) {
            // Nothing is restarted when no media is set.
            if (viewModel.currentMedia != PlaybackUiModel.NoneUiModel.NONE) {
                val player: f_2? = viewModel.mediaController.player
                if (player != null) {
                    player.v()
                }
                val controller: E_2? = viewModel.mediaController.player
                if (controller != null) {
                    controller.g()
                }
            }
        }
    }

    override fun h(playbackState: Int) {}

    override fun k(
        reason: Int,
        oldPosition: u_2.d_2, newPosition: u_2.d_2,
    ) {
        // The new position is stored as pending before the change is reported. Note that
        // onSeekPositionChanged takes new first, then old.
        viewModel.mediaQuestionManager.pendingSeekPosition = newPosition.f
        viewModel.onSeekPositionChanged(newPosition.f, oldPosition.f)
    }


    override fun m0(isPlaying: Boolean) {
        // Forwarded on every playing change, true or false.
        viewModel.updateIsPlaying(isPlaying)
    }

    override fun n(isLoading: Boolean) {}
    override fun p(player: u_2?, events: u_2.b_2?) {

    }
    override fun q(audioSessionId: Int, shouldMuteAudio: Boolean) {}
    override fun r(volume: Float) {}
    override fun s(value: Int) {}
    override fun t(cueGroup: V0.b_2?) {}

    override fun y(skipSilenceEnabled: Boolean) {}

    override fun z(videoSize: t_2?) {}
}
