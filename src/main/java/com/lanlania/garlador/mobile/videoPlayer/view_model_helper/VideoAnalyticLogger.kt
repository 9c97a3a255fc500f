/*
 * Forwards ExoPlayer analytics callbacks to a PlayerAnalyticsLogger and reports player events, the
 * current position and watch history for the playing media. Position-change, play-when-ready and
 * state callbacks go to watchHistoryLogger, which reads position and duration through lambdas and
 * calls setWatchHistory. setWatchHistory builds a request, skips it when it equals the last
 * successful one, and stops further requests after a specific error code. onMediaPlayerEvents
 * records events or sends position logs through eventHandlerConnection, which connectWebSocket
 * fills in and a COMPLETE event clears. The media info, status and settings are read through
 * lambdas, so each call sees their current values.
 */
package com.lanlania.garlador.mobile.videoPlayer.view_model_helper

import androidx.media3.common.Player
import androidx.media3.exoplayer.analytics.AnalyticsListener
import com.garlador.model.APIResult
import com.garlador.model.media.WatchHistoryRequestModel
import com.garlador.repository.media.MediaRepository
import app.player.model.PlayingMediaInfo
import com.garlador.model.media.PlayDetailDataModel
import com.lanlania.garlador.mobile.videoPlayer.webSocket.EventHandlerConnection
import com.lanlania.garlador.mobile.videoPlayer.webSocket.MediaPlayerIntervalNotifyEvent
import com.lanlania.garlador.mobile.videoPlayer.webSocket.model.MediaPlayerEventReportType
import com.lanlania.garlador.player_common.analytic_logger.PlayerAnalyticsLogger
import playback.MediaController
import eventreport.MediaEventRecorder
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Reports player events over the event handler connection and sends the watch history of the current media.
 */
class VideoAnalyticLogger(
    val mediaRepository: MediaRepository,
    val mediaHolder: () -> PlayingMediaInfo,
    val mediaController: MediaController,
    val statusHolder: () -> PlayDetailDataModel?,
    val playerSettings: () -> Long,
    val coroutineScope: CoroutineScope,
    durationProvider: () -> Long
) : AnalyticsListener {

    /**
     * Each invocation builds a new MediaPlayerIntervalNotifyEvent bound to coroutineScope.
     */
    val webSocketFactory: () -> MediaPlayerIntervalNotifyEvent = { MediaPlayerIntervalNotifyEvent(coroutineScope) }
    /**
     * The last request the repository accepted, used to skip sending an identical one again.
     */
    var lastWatchHistory: WatchHistoryRequestModel? = null
    /**
     * Cleared for good when the repository returns the blocking status code, which stops later
     * watch history requests.
     */
    var canSetWatchHistory = true
    /** The player this logger reported for was reset. */
    var isReleased = false
    var eventHandlerConnection: EventHandlerConnection? = null
    var webSocket: MediaPlayerIntervalNotifyEvent? = null
    val eventRecorder = MediaEventRecorder()
    /**
     * Gets its gate, position and duration through lambdas, so it sees live values, and sends
     * results through setWatchHistory.
     */
    val watchHistoryLogger = PlayerAnalyticsLogger(
        { canSetWatchHistory },
        { mediaController.getCurrentPosition() },
        { durationProvider() },
        ::setWatchHistory,
        coroutineScope
    )

    override fun onPositionDiscontinuity(
        eventTime: AnalyticsListener.EventTime,
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        watchHistoryLogger.onPositionDiscontinuity(eventTime, oldPosition, newPosition, reason)
    }

    override fun onPlayWhenReadyChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean, code: Int) {
        watchHistoryLogger.onPlayWhenReadyChanged(eventTime, playWhenReady, code)
    }

    override fun onPlayerStateChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean, code: Int) {
        watchHistoryLogger.onPlayerStateChanged(eventTime, playWhenReady, code)
    }

    fun onMediaPlayerEvents(event: MediaPlayerEventReportType) {
        val currentPosition = mediaController.getCurrentPosition()
        val isPlaying = mediaController.isPlayingFlow.value
        // Because && binds tighter than ||, this passes when the player is playing with a position
        // above zero, or when the player is null, idle or ended. A paused player at 12000 ms in
        // STATE_READY is therefore ignored.
        if (currentPosition > 0L && isPlaying || mediaController.player?.playbackState.let { it == null || it == Player.STATE_IDLE || it == Player.STATE_ENDED }) {
            updateCurrentPosition(currentPosition)
            when (event) {
                MediaPlayerEventReportType.POSITION -> eventHandlerConnection?.sendLogTimeEvent(false)
                MediaPlayerEventReportType.BUFFER -> eventRecorder.record(MediaPlayerEventReportType.BUFFER)
                MediaPlayerEventReportType.PLAY -> {
                    // The paused flag is cleared before PLAY is recorded and set after PAUSE is
                    // recorded, so each event is recorded with the state from before it.
                    eventRecorder.isPaused = false
                    eventRecorder.record(MediaPlayerEventReportType.PLAY)
                }

                MediaPlayerEventReportType.PAUSE -> {
                    eventRecorder.record(MediaPlayerEventReportType.PAUSE)
                    eventRecorder.isPaused = true
                }

                MediaPlayerEventReportType.COMPLETE -> {
                    eventRecorder.record(MediaPlayerEventReportType.COMPLETE)
                    coroutineScope.launch {
                        // Closing is delayed 500 ms after COMPLETE is recorded. After that, the
                        // null connection makes later POSITION events send nothing.
                        delay(500L)
                        eventHandlerConnection?.closeWebSocket()
                        eventHandlerConnection = null
                    }
                }

                MediaPlayerEventReportType.SEEK -> eventRecorder.record(MediaPlayerEventReportType.SEEK)
                else -> Unit
            }
        }
    }

    fun connectWebSocket() {
        val socket = webSocket ?: return
        // A socket whose job is still running is not connected again
        if (socket.job?.isActive == true) return
        // The connection is handed back through the callback; until it arrives, sends through
        // eventHandlerConnection do nothing.
        socket.connect { eventHandlerConnection = it }
    }

    fun updateCurrentPosition(position: Long) {
        // Position is stored only while playing. For example, 90500 ms becomes 90 seconds on the
        // connection.
        if (mediaController.isPlayingFlow.value) {
            mediaController.lastPosition = position
            eventHandlerConnection?.currentPosition = TimeUnit.MILLISECONDS.toSeconds(position)
        }
    }

    private fun setWatchHistory(videoPosition: Long, videoDuration: Long) {
        val mediaInfo = mediaHolder()
        val isPlaying = mediaController.isPlayingFlow.value
        val seasonOrderId = mediaInfo.seasonOrderId
        // All of these checks must pass before anything is launched: the gate is open, position
        // and duration are positive, the position does not exceed the duration, and the player is
        // playing or ready.
        coroutineScope.takeIf {
            canSetWatchHistory && videoPosition > 0L && videoDuration > 0L && videoDuration >= videoPosition &&
                (isPlaying || mediaController.player?.playbackState == Player.STATE_READY)
        }?.let { scope ->
            val movieEndTime = mediaInfo.movieEndTime
            val caption = mediaInfo.mediaCaption
            val orderId = mediaInfo.orderId
            scope.launch {
                try {
                    // For example, 45000 of 120000 ms is 37.5, which rounds to 38.
                    val percent = (videoPosition.toDouble() / videoDuration * 100).roundToInt()
                    val model = WatchHistoryRequestModel(
                        mediaId = mediaInfo.mediaId,
                        mediaType = mediaInfo.movieType.type,
                        movieEndTime = millisToSeconds(movieEndTime),
                        duration = millisToSeconds(videoDuration),
                        position = millisToSeconds(videoPosition),
                        percent = percent,
                        caption = caption,
                        watchHistoryId = null,
                        seasonId = nonZeroIdOrNull(mediaInfo.seasonId),
                        seriesId = nonZeroIdOrNull(mediaInfo.currentSeriesId),
                        seasonOrderId = nonZeroIdOrNull(seasonOrderId),
                        orderId = nonZeroIdOrNull(orderId)
                    )
                    // A request equal to the last successful one is dropped before it reaches the
                    // network.
                    if (lastWatchHistory == model) return@launch
                    // lastWatchHistory is updated only on Success, so a failed request can be
                    // retried with the same values.
                    val result = mediaRepository.addWatchHistory(model)
                    if (result is APIResult.Success) {
                        lastWatchHistory = model
                    } else if (result is APIResult.Error) {
                        // This status code stops any further watch history requests
                        if (result.statusCode == 20554) {
                            canSetWatchHistory = false
                        }
                    }
                } catch (e: Exception) {
                    // Watch history failures are ignored
                }
            }
        }
    }

    /**
     * Truncates to whole seconds, so 1999 ms becomes 1. Zero and negative values become 0.
     */
    private fun millisToSeconds(millis: Long): Long =
        if (millis > 0L) TimeUnit.MILLISECONDS.toSeconds(millis) else 0L

    /**
     * Both -1 and 0 mean there is no id, so they are sent as null.
     */
    private fun nonZeroIdOrNull(id: Long): Long? =
        if (id != -1L && id != 0L) id else null
}
