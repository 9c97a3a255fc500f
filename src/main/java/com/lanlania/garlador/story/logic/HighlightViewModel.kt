/*
 * Drives a story viewer that pages through highlights, each holding a list of stories.
 * initialHighlights loads one highlight by initialHighlightId and contentKey into
 * HighlightStateStore, which the pager, navigator, playback helper and factory all read or fill.
 * The navigator moves through highlights and fetches neighbours as needed, while selectStory stops
 * the current playback and starts the chosen story through StoryPlaybackHelper. Conflated channels
 * pass one-shot events to the UI, and a per-user preference decides whether the gesture guide is
 * shown before stories become ready.
 */
package com.lanlania.garlador.story.logic

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope

import com.garlador.repository.config.ConfigStore
import com.garlador.repository.media.MediaRepository
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.cover_trailer_player.CoverTrailerHelper
import com.lanlania.garlador.local.sharedPreference.ProfilePreferenceStore
import com.lanlania.garlador.playlist_dialog.playlist.AddToPlaylistDialogHelper
import com.lanlania.garlador.story.factory.HighlightFactory
import com.lanlania.garlador.story.model.ImmutableHighlightUiModel
import com.lanlania.garlador.story.model.StoryDialogAction
import com.lanlania.garlador.story.model.StoryUiModel

import kotlin.reflect.KClass

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

import vibration.VibratorHelper
import zb.ErrorMessage

class HighlightViewModel(
    val userRepository: UserLocalDataSource,
    private val mediaRepository: MediaRepository,
    val coverTrailerHelper: CoverTrailerHelper,
    private val configRepository: ConfigStore,
    private val preferenceManager: ProfilePreferenceStore,
    val eventSource: VibratorHelper,
) : BaseViewModel() {

    /**
     * Guards initialHighlights so the first load runs once; PendingStorySelection also reads it
     * through a lambda.
     */
    private var startInitialLoad = false
    var pendingHighlightId: Long = -1L
    var initialHighlightId: Long = -1L
    var contentKey: String = ""
    var isDeepLink: Boolean = false
    val highlightState = HighlightStateStore()
    val highlightNotFound = mutableStateOf(false)
    /**
     * The page count is read through a lambda on every query, so the pager grows as highlights are
     * added to highlightState.
     */
    val pagerState = PagerState(0, 0f) { highlightState.highlights.size }
    val isLoadingMore = mutableStateOf(false)
    val isRetrying = mutableStateOf(false)
    val isSwiping = mutableStateOf(false)

    val isStoryReady = mutableStateOf(false)
    val showGestureGuide = mutableStateOf(false)

    val isPageVisible: State<Boolean> = derivedStateOf {
        !highlightNotFound.value && !showGestureGuide.value
    }

    /**
     * Each of these CONFLATED channels keeps only the newest unread value, so a fast sender
     * replaces an older event instead of queueing it.
     */
    val highlightEvents = Channel<Long?>(Channel.CONFLATED)
    val highlightEventFlow = highlightEvents.receiveAsFlow()

    private val seekEvents = Channel<StoryDialogAction>(Channel.CONFLATED)
    val seekEventFlow = seekEvents.receiveAsFlow()

    private val playlistEventFlow = Channel<ErrorMessage>(Channel.CONFLATED)
    val playlistEventFlowPublic = playlistEventFlow.receiveAsFlow()

    private val playlistErrorFlow = Channel<ErrorMessage>(Channel.CONFLATED)
    val playlistErrorFlowPublic = playlistErrorFlow.receiveAsFlow()

    /**
     * Example: with three highlights and the current one at index 1, 1 < 2 gives true; at index 2
     * it gives false.
     */
    val hasNextHighlight: State<Boolean> = derivedStateOf {
        highlightState.indexOfKey(highlightState.currentHighlightId) < highlightState.highlights.size - 1
    }

    val highlightFetcher = HighlightFetcher(mediaRepository)
    val isLoading = mutableStateOf(false)

    /**
     * The third lambda fetches neighbours of the current highlight only when a current id exists,
     * and the last one stops playback by selecting no story.
     */
    val navigator = HighlightNavigator(
        highlightState::currentHighlightState,
        highlightState::indexOfKey,
        { highlightState.currentHighlightId?.let { highlightId -> fetchAdjacentHighlights(highlightId) } },
        highlightFetcher::getRequestState,
        { selectStory(null) }
    )

    // Selects a pending story inside the first loaded highlight
    private val selectionHelper = PendingStorySelection(
        { startInitialLoad },
        { pendingHighlightId },
        { pendingHighlightId = -1L }
    )

    /**
     * A null minimum version from the config store becomes 0L.
     */
    val playbackHelper = StoryPlaybackHelper(
        viewModelScope,
        configRepository.getMinVersion()?.toLong() ?: 0L,
        highlightState::currentHighlightId,
        navigator::next,
        highlightState::get,
        coverTrailerHelper
    )

    private val highlightFactory = HighlightFactory(
        highlightState,
        playbackHelper,
        userRepository
    )

    /**
     * The story id is read lazily from the playback helper, so the dialog always acts on the story
     * playing at call time.
     */
    private val addToPlayListHelper = AddToPlaylistDialogHelper(
        userRepository,
        viewModelScope,
        { playbackHelper.currentStory.value?.id },
        { },
        { playlistErrorFlow.trySend(it) },
        { playlistEventFlow.trySend(it) },
        {
            checkResponseError(it)
        }
    )

    /**
     * Yields null when the navigator has no current highlight.
     */
    val currentStory: State<StoryUiModel?> = derivedStateOf { navigator.currentHighlight()?.currentStory?.value }

    fun initialHighlights() {
        val highlightId = initialHighlightId
        // Old highlights, fetch jobs and request states are cleared before the load so the pager
        // starts from an empty list.
        if (!startInitialLoad) {
            clearCaches()
            viewModelScope.launch {
                isLoading.value = true
                val uiModel = highlightFetcher.fetchHighlightDetail(
                    highlightId,
                    contentKey,
                    highlightFactory::createUiModel
                )
                isLoading.value = false
                // A null model marks the highlight as not found; nothing is added and the guide
                // check is skipped.
                if (uiModel == null) {
                    highlightNotFound.value = true
                    return@launch
                }
                highlightState.setCurrentHighlightId(uiModel.id)
                highlightState.highlights.add(uiModel)
                if (selectionHelper.hasStarted()) {
                    val selectedStoryId = selectionHelper.pendingStoryId()
                    if (uiModel.stories.isNotEmpty()) {
                        // Example: pending id -1 selects story 0; pending id 42 found at position
                        // 3 sets storyIndex to 3.
                        val index = if (selectedStoryId != -1L) {
                            uiModel.stories.indexOfFirst { it.id == selectedStoryId }
                        } else {
                            0
                        }
                        // No matching story: the helper is told through clearPending() and
                        // storyIndex is left unchanged.
                        if (index == -1) {
                            selectionHelper.clearPending()
                        } else {
                            uiModel.storyIndex.intValue = index
                        }
                    }
                }

                // highlightNotFound is not reset by clearCaches, so a flag left from an earlier
                // load keeps stories not ready.
                if (highlightNotFound.value) {
                    isStoryReady.value = false
                } else {
                    val guideKey = preferenceManager.buildUserKey("STORY_GESTURE_GUIDE")
                    val preferences = preferenceManager.preferences
                    // Typed preference read, dispatched on the requested value type
                    val requestedType: KClass<*> = Boolean::class
                    // requestedType is fixed to Boolean::class, so only the getBoolean branch
                    // runs, and a missing key reads as false.
                    val guideShown: Boolean? = when (requestedType) {
                        String::class -> preferences.getString(guideKey, null) as Boolean?
                        Int::class -> preferences.getInt(guideKey, -1) as Boolean?
                        Boolean::class -> preferences.getBoolean(guideKey, false)
                        Float::class -> preferences.getFloat(guideKey, -1.0f) as Boolean?
                        Long::class -> preferences.getLong(guideKey, -1L) as Boolean?
                        else -> throw UnsupportedOperationException("Not yet implemented")
                    }
                    // A user who has not dismissed the guide sees it first; dismissGestureGuide
                    // later marks stories ready.
                    if (guideShown != true) {
                        isStoryReady.value = false
                        showGestureGuide.value = true
                    } else {
                        isStoryReady.value = true
                    }
                }
            }
            startInitialLoad = true
        }
    }

    fun fetchAdjacentHighlights(highlightId: Long) {
        viewModelScope.launch {
            // Both callbacks add to the same highlight id and differ only in the boolean passed to
            // addStory, telling the store which side of the highlight the new model goes on.
            highlightFetcher.fetchAdjacentHighlights(
                highlightId,
                contentKey,
                highlightFactory::createUiModel,
                { uiModel -> highlightState.addStory(highlightId, uiModel, true) },
                { uiModel -> highlightState.addStory(highlightId, uiModel, false) }
            )
        }
    }

    fun selectStory(story: StoryUiModel?) {
        val helper = playbackHelper
        // Selecting the story already playing does nothing, so playback is not restarted.
        if (helper.currentStory.value != story) {
            // Progress is reset and the old job cancelled before the trailer is released and the
            // new story is set; passing null leaves playback stopped with no current story.
            helper.progress.floatValue = 0f
            helper.playbackJob?.cancel()
            helper.currentStory.value = null
            helper.coverTrailerHelper.release()
            helper.currentStory.value = story
            if (story != null) {
                val currentHighlightId = helper.currentHighlightId()
                if (currentHighlightId != null) {
                    val highlight = helper.getHighlight(currentHighlightId)
                    // Only play stories that belong to the highlight currently shown
                    if (highlight != null && story.highlightId == highlight.id) {
                        val absoluteVideoPath = story.absoluteVideoPath
                        // The job is stored so the next selection or null can cancel it.
                        helper.playbackJob = helper.scope.launch {
                            helper.playStory(absoluteVideoPath)
                        }
                    }
                }
            }
        }
    }

    fun clearCaches() {
        highlightState.currentIdState.value = null
        highlightState.highlights.clear()
        // Each pending fetch is cancelled before the map is emptied, so no late result lands in
        // the cleared list.
        val jobs = highlightFetcher.jobs
        for (job in jobs.values) {
            job.cancel()
        }
        jobs.clear()
        highlightFetcher.requestStates.clear()
    }

    /**
     * Clearing caches cancels fetch jobs, and the trailer helper is released on its own because no
     * story selection runs here.
     */
    override fun onCleared() {
        super.onCleared()
        clearCaches()
        coverTrailerHelper.release()
    }

    val playlistHelper
        get() = addToPlayListHelper

    fun startInitialLoad() = initialHighlights()

    /** True when no highlight follows the one on screen. */
    fun hasReachedEnd(): Boolean = !hasNextHighlight.value

    /**
     * page is a pager index into highlightState.highlights, and the model is read from the entry's
     * lazy value.
     */
    fun getHighlightUiModel(page: Int): ImmutableHighlightUiModel = highlightState.highlights.list[page].lazyValue.value

    fun getHighlightKey(page: Int): String = highlightState.highlights.list[page].key

    /** The gesture guide was seen: it is not shown again to this user and profile, and the stories start. */
    fun dismissGestureGuide() {
        // Uses the same per-user key that initialHighlights reads, so later loads skip the guide.
        preferenceManager.preferences.edit().putBoolean(preferenceManager.buildUserKey("STORY_GESTURE_GUIDE"), true).apply()
        showGestureGuide.value = false
        isStoryReady.value = true
    }
}
