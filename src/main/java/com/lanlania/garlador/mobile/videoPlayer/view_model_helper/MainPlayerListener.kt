/*
 * Reacts to Media3 player callbacks for a VideoPlayerViewModel, reading and writing that view
 * model's state rather than keeping any of its own. Most of the work happens in the player-state
 * callback, which makes three passes over the same state value. The first recomputes which track
 * menus the UI may offer. The second reports buffer, play, pause and complete events to the
 * analytics logger and opens or closes its connections. The third drives follow-up actions such as
 * episode prompts, scheduling timed events and re-preparing after idle. Errors are logged and may
 * trigger a live-stream recovery, while seeks, cue lists and play changes are forwarded to the
 * view model.
 */
package com.lanlania.garlador.mobile.videoPlayer.view_model_helper

import android.os.Looper

import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.DeviceInfo
import androidx.media3.common.Timeline
import androidx.media3.common.MediaItem
import androidx.media3.common.VideoSize
import androidx.media3.common.Player
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.exoplayer.ExoPlayer

import com.garlador.model.media.PlayDetailDataModel
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerViewModel
import com.lanlania.garlador.mobile.videoPlayer.model.MovieType
import com.lanlania.garlador.mobile.videoPlayer.webSocket.EventHandlerConnection
import com.lanlania.garlador.mobile.videoPlayer.webSocket.MediaPlayerIntervalNotifyEvent
import com.lanlania.garlador.mobile.videoPlayer.webSocket.model.MediaPlayerEventReportType

import app.logging2.CompositeLogger
import playback.TimeEventDispatcher
import playback.TrackGroupProvider
import player.model.PlaybackUiModel
import quality.TrackSelectionState
import sourcecheck.PlayerSourceChecks

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds no state of its own; every callback works through the view model passed in here.
 */
class MainPlayerListener(
    val viewModel: VideoPlayerViewModel,
) : Player.Listener {


    override fun onRepeatModeChanged(repeatMode: Int) {}
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}
    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}
    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}
    override fun onMetadata(metadata: Metadata) {}
    override fun onRenderedFirstFrame() {}
    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
    /**
     * Only this list-of-cues overload forwards to the view model; the CueGroup overload further
     * down does nothing. The callback is nullable, so nothing happens when none is set.
     */
    override fun onCues(cueGroups: List<Cue>) {
        viewModel.onCuesChanged?.invoke(cueGroups)
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // Returns early when neither the main nor the ad controller has a player, so none of the
        // three passes below run.
        if (viewModel.mediaController.player == null && viewModel.adMediaController.player == null) {
            return
        }

        // While an ad creative is active, the method also returns, so none of the track, analytics
        // or retry handling runs for the main content.
        if (viewModel.adHelper.currentCreative != null) {
            return
        }

        // The source and both track groups are read once before the loop, so every retry of the
        // compare-and-set loop works from the same snapshot.
        val currentMedia: PlaybackUiModel = viewModel.playerSource
        val audioTrackGroup = viewModel.mediaController.trackGroupProvider.getAudioTrackGroup()
        val videoTrackGroup = viewModel.mediaController.trackGroupProvider.getVideoTrackGroup()
        val groupProvider: TrackGroupProvider = viewModel.mediaController.trackGroupProvider
        val groups: MutableStateFlow<TrackSelectionState> = groupProvider.qualityState

        // Playback states follow the Player constants: 1 idle, 2 buffering, 3 ready, 4 ended.
        when (playbackState) {
            3 -> {
                // Compare-and-set loop: it builds the next state from the current value and
                // retries if another writer changed the flow in between. The chosen quality and
                // auto flag are always carried over, while the three availability flags start
                // false.
                while (true) {
                    val current: TrackSelectionState = groups.value
                    var next: TrackSelectionState = TrackSelectionState(
                        hasSubtitleTracks = false,
                        hasAudioTracks = false,
                        hasQualityTracks = false,
                        chosenQuality = current.chosenQuality,
                        isAuto = current.isAuto
                    )

                    // For live sources the audio menu is offered only with more than one stream,
                    // e.g. 2 streams gives true, and missing data counts as 0 and gives false. The
                    // quality menu is offered when the first video group holds at least one track.
                    if (currentMedia is PlaybackUiModel.LiveUiModel) {
                        val data: PlayDetailDataModel? = currentMedia.playDetailDataModel
                        val streams = data?.streams
                        val mediaTracks: Int = streams?.size ?: 0
                        next = next.copy(
                            hasAudioTracks = mediaTracks > 1,
                            hasQualityTracks = videoTrackGroup.length != 0 && videoTrackGroup.get(0).length >= 1
                        )
                    } else if (currentMedia is PlaybackUiModel.MovieUiModel) {
                        val movie: PlaybackUiModel.MovieUiModel = currentMedia
                        val data: PlayDetailDataModel? = movie.playDetailDataModel
                        // Subtitles are offered if any track has the kind captions; missing data
                        // yields an empty list and false.
                        val tracks = data?.tracks ?: emptyList()
                        var hasSubtitleTracks: Boolean = false
                        for (track in tracks) {
                            if (track.kind == "captions") {
                                hasSubtitleTracks = true
                                break
                            }
                        }
                        val hasQualityTracks: Boolean =
                            videoTrackGroup.length != 0 && videoTrackGroup.get(0).length >= 1
                        // The audio menu needs at least two audio groups and at least one video
                        // group, e.g. 2 audio groups with no video group gives false.
                        next = next.copy(
                            hasAudioTracks = audioTrackGroup.length > 1 && videoTrackGroup.length != 0,
                            hasSubtitleTracks = hasSubtitleTracks,
                            hasQualityTracks = hasQualityTracks
                        )
                    } else if (currentMedia is PlaybackUiModel.TrailerUiModel) {
                        // Trailers keep the reset state
                    } else if (currentMedia is PlaybackUiModel.LocalStorageUiModel) {
                        // Local files are judged only by their stored audio and subtitle paths;
                        // the quality flag stays false.
                        val local: PlaybackUiModel.LocalStorageUiModel = currentMedia
                        next = next.copy(
                            hasAudioTracks = !local.audioAbsolutePaths.isEmpty(),
                            hasSubtitleTracks = !local.subtitleAbsolutePaths.isEmpty()
                        )
                    }

                    // On failure the loop rereads the value and rebuilds next from scratch.
                    if (groups.compareAndSet(current, next)) break
                }
            }

            // When playback ends, all three availability flags are cleared while the quality
            // choice and auto flag are kept.
            4 -> {
                while (true) {
                    val current: TrackSelectionState = groups.value
                    val next: TrackSelectionState = TrackSelectionState(
                        hasSubtitleTracks = false,
                        hasAudioTracks = false,
                        hasQualityTracks = false,
                        chosenQuality = current.chosenQuality,
                        isAuto = current.isAuto
                    )
                    if (groups.compareAndSet(current, next)) break
                }
            }
        }

        val videoAnalyticLogger: VideoAnalyticLogger = viewModel.videoAnalyticLogger
        val media: PlaybackUiModel = viewModel.playerSource

        // Second pass: analytics, limited to sources the checks call trackable, or movie for idle
        // and ended.
        when (playbackState) {
            2 -> {
                if (PlayerSourceChecks.isTrackable(media)) {
                    videoAnalyticLogger.onMediaPlayerEvents(MediaPlayerEventReportType.BUFFER)
                }
            }

            3 -> {
                if (PlayerSourceChecks.isTrackable(media)) {
                    val eventHandler: EventHandlerConnection? = videoAnalyticLogger.eventHandlerConnection

                    // The first READY with no connection creates one and subscribes the recorder
                    // without reporting PLAY or PAUSE. Later READY states report PLAY when
                    // playWhenReady is true, and PAUSE otherwise.
                    if (eventHandler == null) {
                        val newHandler: EventHandlerConnection = EventHandlerConnection()
                        videoAnalyticLogger.eventHandlerConnection = newHandler

                        // The recorder is subscribed only if the new connection reports no
                        // observer yet.
                        val handler: EventHandlerConnection? = if (newHandler.isNotSubscribedObserver()) newHandler else null
                        if (handler != null) {
                            handler.subscribeObserver(videoAnalyticLogger.eventRecorder)
                        }
                    } else {
                        videoAnalyticLogger.onMediaPlayerEvents(
                            if (playWhenReady) MediaPlayerEventReportType.PLAY else MediaPlayerEventReportType.PAUSE
                        )
                    }

                    // The interval sender is created once per logger and then kept; it starts with
                    // a callback that connects the logger's websocket.
                    if (videoAnalyticLogger.webSocket == null) {
                        val sender: MediaPlayerIntervalNotifyEvent = videoAnalyticLogger.webSocketFactory.invoke()
                        sender.startSendLog { videoAnalyticLogger.connectWebSocket() }
                        videoAnalyticLogger.webSocket = sender
                    }
                }
            }

            // On idle, a movie's connection is closed and set to null, so the next READY creates
            // and subscribes a fresh one.
            1 -> {
                if (PlayerSourceChecks.isMovie(media)) {
                    val connection: EventHandlerConnection? = videoAnalyticLogger.eventHandlerConnection
                    if (connection != null) {
                        connection.closeWebSocket()
                    }
                    videoAnalyticLogger.eventHandlerConnection = null
                }
            }

            4 -> {
                if (PlayerSourceChecks.isMovie(media)) {
                    // Completion is reported only for movies, not for every trackable source.
                    videoAnalyticLogger.onMediaPlayerEvents(MediaPlayerEventReportType.COMPLETE)
                }
            }
        }

        // Third pass: side effects on the view model. trySend does not suspend, so a signal the
        // channel cannot take is dropped.
        when (playbackState) {
            4 -> {
                viewModel.adHelper.adTimer.reset()
                viewModel.adPlayerStateChanged.trySend(Unit)

                // The episode list opens only for a movie of episode type that is not the last
                // episode.
                if (PlayerSourceChecks.isMovie(viewModel.playerSource) &&
                    viewModel.playerState.movieType == MovieType.EPISODE &&
                    !viewModel.isLastEpisode()
                ) {
                    viewModel.openEpisodesEvent.trySend(Unit)
                }
            }

            3 -> {
                // Each time playback becomes ready, the selected track id is cleared to an empty
                // string.
                while (true) {
                    val flow: MutableStateFlow<String?> = viewModel.selectedTrackId
                    val current: String? = flow.value
                    if (flow.compareAndSet(current, "")) break
                }
                viewModel.adPlayerStateChanged.trySend(Unit)
                // Reaching ready resets the live retry counter used in the idle branch, so each
                // successful start allows five new retries.
                if (PlayerSourceChecks.isLive(viewModel.playerSource)) {
                    viewModel.retryCount = 0
                }
                if (PlayerSourceChecks.isTrackable(viewModel.playerSource)) {
                    val provider: TrackGroupProvider = viewModel.mediaController.trackGroupProvider
                    // Timed events are built and scheduled only while the provider's list is
                    // empty, so later READY states skip this block.
                    if (provider.tracks.isEmpty()) {
                        // updatePlayerEvents adds the events to the list being built, and the
                        // result is stored on the provider.
                        provider.tracks = buildList { viewModel.updatePlayerEvents(this) }

                        val controller: ExoPlayer? = provider.mediaController.player
                        if (controller != null) {
                            val dispatcher: TimeEventDispatcher =
                                TimeEventDispatcher(controller, viewModel)

                            // Schedule one player message per event, delivered on the main looper at its position
                            for (event in provider.tracks) {
                                val messagePlayer: ExoPlayer = dispatcher.player
                                // check throws IllegalStateException if this runs on a thread
                                // other than the player's application looper.
                                check(Looper.myLooper() == messagePlayer.applicationLooper)
                                val message = messagePlayer.createMessage { messageType, payload ->
                                    dispatcher.handleMessage(messageType, payload)
                                }
                                check(!message.isCanceled)
                                // Each message is delivered on the main looper when playback
                                // reaches the event's position and carries the event as its
                                // payload. It is deleted after delivery only if its time event
                                // says so, and the dispatcher handles it on arrival.
                                message.setLooper(Looper.getMainLooper())
                                check(!message.isCanceled)
                                message.setPosition(event.position)
                                message.setPayload(event)
                                check(!message.isCanceled)
                                message.setDeleteAfterDelivery(event.timeEvent.deleteAfterDelivery)
                                message.send()
                            }
                        }
                    }
                }
            }

            1 -> {
                if (PlayerSourceChecks.isMovie(viewModel.playerSource)) {
                    // On idle, a movie is simply prepared again.
                    viewModel.mediaController.player?.prepare()
                } else if (PlayerSourceChecks.isLive(viewModel.playerSource)) {
                    // Live sources retry at most five times: with retryCount at 0 through 4, each
                    // idle seeks to the default position and prepares again. At 5 nothing happens
                    // until READY resets the counter.
                    if (viewModel.retryCount < 5) {
                        viewModel.retryCount++
                        val controller: ExoPlayer? = viewModel.mediaController.player
                        if (controller != null) {
                            controller.seekToDefaultPosition()
                            controller.prepare()
                        }
                    }
                }
            }
        }
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {}
    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}
    override fun onIsLoadingChanged(isLoading: Boolean) {}
    override fun onSurfaceSizeChanged(width: Int, height: Int) {}
    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}

    override fun onPlayerError(error: PlaybackException) {
        // Any exception from logging is swallowed, so it cannot stop the recovery below.
        try {
            val instance: CompositeLogger = CompositeLogger.getInstance()
            instance.logException(
                "fun : onPlayerError, " +
                        "error code : " + error.errorCode +
                        ", " +
                        "movieId : " + viewModel.currentMediaId.value +
                        ", " +
                        "current media type : " + PlayerSourceChecks.mediaTypeName(viewModel.playerSource) + " ",
                error
            )
        } catch (ignored: Exception) {
        }

        // Error code 1002 on a live stream is handled by seeking to the default position and
        // preparing again, unless the source is NONE.
        if (error.errorCode == 1002 &&
            PlayerSourceChecks.isLiveStream(viewModel.playerState)
        ) {
            if (viewModel.playerSource != PlaybackUiModel.NoneUiModel.NONE) {
                val player: ExoPlayer? = viewModel.mediaController.player
                if (player != null) {
                    player.seekToDefaultPosition()
                }
                val controller: ExoPlayer? = viewModel.mediaController.player
                if (controller != null) {
                    controller.prepare()
                }
            }
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {}

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo,
        reason: Int,
    ) {
        // The new position is stored as the question manager's pending seek before the view model
        // receives both the new and old positions.
        viewModel.mediaQuestionManager.pendingSeekPosition = newPosition.positionMs
        viewModel.updateSeekPosition(newPosition.positionMs, oldPosition.positionMs)
    }


    override fun onIsPlayingChanged(isPlaying: Boolean) {
        viewModel.onIsPlayingChanged(isPlaying)
    }

    override fun onLoadingChanged(isLoading: Boolean) {}
    override fun onEvents(player: Player, events: Player.Events) {

    }
    override fun onDeviceVolumeChanged(audioSessionId: Int, shouldMuteAudio: Boolean) {}
    override fun onVolumeChanged(volume: Float) {}
    override fun onAudioSessionIdChanged(value: Int) {}
    override fun onCues(cueGroup: CueGroup) {}

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

    override fun onVideoSizeChanged(videoSize: VideoSize) {}
}
