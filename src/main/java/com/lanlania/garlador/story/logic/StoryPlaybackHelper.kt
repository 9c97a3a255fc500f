/*
 * Drives trailer playback for a story through a CoverTrailerHelper and exposes Compose state for
 * progress and the current story. A caller runs playStory or startTrailer inside a coroutine. That
 * call starts the url after a pause, copies progress into state until the player ends, and then
 * invokes onEnded. The other members forward to the helper or to the injected lambdas.
 */
package com.lanlania.garlador.story.logic

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import com.lanlania.garlador.cover_trailer_player.CoverTrailerHelper
import com.lanlania.garlador.cover_trailer_player.awaitEnd
import com.lanlania.garlador.cover_trailer_player.playUrl
import com.lanlania.garlador.story.model.StoryUiModel
import com.lanlania.garlador.story.model.MutableHighlightUiModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Manages trailer playback and progress state for a story.
 */
class StoryPlaybackHelper(
    private val coroutineScope: CoroutineScope,
    private val durationMs: Long,
    private val positionProvider: () -> Long?,
    private val onEnded: () -> Unit,
    private val storyFactory: (itemPosition: Long) -> MutableHighlightUiModel?,
    private val trailerHelper: CoverTrailerHelper,
) {
    /**
     * In this class it is read only when a trailer starts, to set playWhenReady; changing it later
     * does not touch the running player here.
     */
    var paused = false

    init {
        // Each new instance unmutes the given CoverTrailerHelper, so any earlier mute setting on
        // it is cleared.
        trailerHelper.setMuted(false)
    }

    val trailerState = mutableStateOf<Any?>(null)

    private var trailerJob: Job? = null

    /**
     * Written only by the polling coroutine launched in startTrailer.
     */
    val progress = mutableFloatStateOf(0f)

    suspend fun startTrailer(url: String) {
        // Fixed one-second pause before playback; if the calling coroutine is cancelled here, the
        // url is never played.
        delay(1000)
        trailerHelper.playUrl(url)
        trailerHelper.player?.playWhenReady = !paused

        // The progress is polled beside the wait for the end, which the player's own listener reports.
        val polling = coroutineScope.launch { awaitEnd(trailerHelper) { progress.floatValue = it } }
        // The finally stops polling both on a normal end and on cancellation; if the wait throws,
        // onEnded is skipped, so onEnded runs only when awaitEnd returns normally.
        try { trailerHelper.awaitEnd {} } finally { polling.cancel() }
        onEnded()
    }

    val scope: CoroutineScope
        get() = coroutineScope
    val coverTrailerHelper: CoverTrailerHelper
        get() = trailerHelper
    val currentStory = mutableStateOf<StoryUiModel?>(null)
    var playbackJob: Job? = null
    /**
     * Alias for playbackJob: reading or assigning either one uses the same stored Job.
     */
    var progressJob: Job?
        get() = playbackJob
        set(value) { playbackJob = value }
    val player
        get() = trailerHelper.player
    val isMute: Boolean
        get() = trailerHelper.isMuted.value
    val isBuffering: Boolean
        get() = trailerHelper.isBuffering.value

    /**
     * True only when the story equals the current one by data-class field equality and the player
     * reports playing, so a paused current story gives false.
     */
    fun isPlayingStory(story: StoryUiModel): Boolean = currentStory.value == story && trailerHelper.isPlaying.value

    fun currentHighlightId(): Long? = positionProvider()

    fun getHighlight(id: Long): MutableHighlightUiModel? = storyFactory(id)

    /**
     * Behaves exactly like startTrailer, including the one-second delay and suspending until the
     * trailer ends.
     */
    suspend fun playStory(url: String) = startTrailer(url)
}
