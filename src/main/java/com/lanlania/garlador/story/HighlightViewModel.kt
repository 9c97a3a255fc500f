/*
 * Drives a paged highlight-story viewer. It keeps a snapshot-backed list of highlight UI models
 * looked up by generated string keys, a Compose pager whose page count follows that list, and the
 * key of the highlight on screen. initialHighlights fetches one highlight to seed the list. Each
 * selectHighlight call switches the current key and asks HighlightFetcher for neighbours, which
 * are inserted around the current entry. Navigation, playback and playlist dialogs are delegated
 * to helpers wired with property references so they read live state, while one-shot UI events
 * leave through conflated channels exposed as flows.
 */
package com.lanlania.garlador.story

import android.annotation.SuppressLint
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.garlador.repository.config.ConfigRepository
import com.garlador.repository.media.MediaRepository
import com.garlador.repository.user.UserRepository
import com.lanlania.garlador.common.repository.media.model.HighlightDetailDataModel
import com.lanlania.garlador.common.repository.media.model.StoryDataModel
import com.lanlania.garlador.common_app.util.SnapshotIndexedList
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.cover_trailer_player.CoverTrailerHelper
import com.lanlania.garlador.playlist_dialog.playlist.AddToPLayListDialogHelper
import com.lanlania.garlador.story.logic.HighlightFetcher
import com.lanlania.garlador.story.logic.HighlightNavigator
import com.lanlania.garlador.story.logic.StoryPlaybackHelper
import com.lanlania.garlador.story.model.HighlightEvent
import com.lanlania.garlador.story.model.HighlightModel
import com.lanlania.garlador.story.model.MutableHighlightUiModel
import com.lanlania.garlador.story.model.StoryUiModel
import com.lanlania.garlador.story.model.createMutableHighlightUiModel
import com.lanlania.garlador.story.model.toStoryUiModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import playlist.PlayListType
import util.KeyGenerator
import util.UiEvent

/**
 * The repositories are used for login and user checks, highlight fetching, and the story
 * orientation, which is read once when the playback helper is built.
 */
class HighlightViewModel(
    private val userRepository: UserRepository,
    private val mediaRepository: MediaRepository,
    val coverTrailerHelper: CoverTrailerHelper,
    private val configRepository: ConfigRepository
) : BaseViewModel() {

    /**
     * Together with pendingHighlightId, this gates selectPendingHighlight: both the flag and an id
     * other than -1 are needed before a specific story is preselected.
     */
    private var isPendingSelection = false
    private var pendingHighlightId: Long = -1L
    /**
     * Default id for initialHighlights; it stays -1 until setCurrentHighlightId is called.
     */
    private var currentHighlightId: Long = -1L

    /**
     * Null until the first fetch succeeds; UI models read it through a provider, so changing it
     * updates every page's notion of which highlight is current.
     */
    var currentHighlightKey by mutableStateOf<String?>(null)
        private set
    /**
     * Entries are identified by their key, which getByKey and indexOfKey rely on.
     */
    private val highlightUiModels = SnapshotIndexedList<MutableHighlightUiModel> { it.key }

    var isLoading by mutableStateOf(false)
        private set

    /**
     * pageCount is a lambda over the list size, so inserted neighbours grow the pager without
     * rebuilding it.
     */
    val pagerState = PagerState(currentPage = 0, pageCount = { highlightUiModels.size })

    // Hands out the unique keys of the highlight ui models.
    private val highlightKeyGenerator = KeyGenerator<Long>()

    /**
     * These three flags, together with pager scrolling, feed shouldPausePlayback.
     */
    var isEnding by mutableStateOf(false)
    var isBuffering by mutableStateOf(false)
    var isAddToPlayListVisible by mutableStateOf(false)

    /**
     * CONFLATED keeps only the latest unreceived value and trySend never suspends, so several
     * refreshes sent before collection arrive as one.
     */
    private val refreshEvents = Channel<Unit>(Channel.CONFLATED)
    val refreshEventsFlow: Flow<Unit> = refreshEvents.receiveAsFlow()
    private val highlightEvents = Channel<HighlightEvent>(Channel.CONFLATED)
    val highlightEventsFlow: Flow<HighlightEvent> = highlightEvents.receiveAsFlow()
    private val addToPlayListEvents = Channel<UiEvent>(Channel.CONFLATED)
    val addToPlayListEventsFlow: Flow<UiEvent> = addToPlayListEvents.receiveAsFlow()
    private val dialogEvents = Channel<UiEvent>(Channel.CONFLATED)
    val dialogEventsFlow: Flow<UiEvent> = dialogEvents.receiveAsFlow()

    /**
     * Null when there is no key or no list entry with that key.
     */
    private val currentHighlightState: MutableHighlightUiModel? by derivedStateOf {
        currentHighlightKey?.let { key -> highlightUiModels.getByKey(key) }
    }
    /**
     * Pairs the current model with its list position, recomputed whenever the key or the list
     * changes.
     */
    val currentHighlightIndexState: IndexedValue<HighlightModel>? by derivedStateOf {
        currentHighlightKey
            ?.let { key ->
                val index = highlightUiModels.indexOfKey(key)
                highlightUiModels.getOrNull(index)?.highlightModel?.let { IndexedValue(index, it) }
            }
    }

    private val highlightFetcher = HighlightFetcher(mediaRepository)
    /**
     * Without a current indexed highlight, the fetchAdjacentHighlights lambda does nothing.
     */
    private val navigator = HighlightNavigator(
        currentStateProvider = ::currentHighlightState,
        highlightsProvider = ::highlightUiModels,
        fetchAdjacentHighlights = { currentHighlightIndexState?.value?.let { fetchAdjacentHighlights(it) } },
        requestStateChecker = highlightFetcher::getRequestState,
        emitRefresh = { refreshEvents.trySend(Unit) }
    )
    /**
     * When a story finishes, playback advances straight to the next highlight through the
     * navigator.
     */
    private val playbackHelper = StoryPlaybackHelper(
        viewModelScope = viewModelScope,
        storyOrientation = configRepository.getStoryOrientation(),
        currentHighlightKey = ::currentHighlightKey,
        onStoryFinished = { navigator.next() },
        findHighlightByKey = { key -> highlightUiModels.getByKey(key) },
        coverTrailerHelper = coverTrailerHelper
    )
    val addToPlayListHelper = AddToPLayListDialogHelper(
        userRepository = userRepository,
        viewModelScope = viewModelScope,
        emitDialog = { highlightEvents.trySend(HighlightEvent.DialogKey(it)) },
        logEvent = { },
        openAddToPlayList = dialogEvents::trySend,
        refreshFlow = addToPlayListEvents::trySend,
        errorResponse = ::checkResponseError
    )

    // True when the current highlight is the last loaded one and its neighbour is not being fetched.
    val isCurrentHighlightPlayable: Boolean by derivedStateOf {
        // Example: list [P, A] with A current; A is not the last id, so the result is false. With
        // [P, A, N] and N current, it depends only on whether the fetcher reports a pending
        // previous request for N.
        val id = currentHighlightIndexState?.value?.id ?: return@derivedStateOf false
        if (id != highlightUiModels.lastOrNull()?.id) return@derivedStateOf false
        !highlightFetcher.isPreviousHighlightPending(id)
    }

    val pageChangeEvents: Flow<Pair<Int, Boolean>>
        get() = navigator.pageChangeEvents

    /**
     * The cover trailer helper is released together with the view model.
     */
    override fun onCleared() {
        super.onCleared()
        coverTrailerHelper.release()
    }

    fun setPaused(pause: Boolean) {
        playbackHelper.setPaused(pause)
    }

    fun goToNext(highlightKey: String) {
        // Requests from pages that are not current are ignored, for example an offscreen page
        // finishing its timer.
        if (highlightKey == currentHighlightKey) {
            navigator.next()
        }
    }

    fun stopPlayback() {
        playbackHelper.stopPlayback()
    }

    fun setPendingSelection(pendingSelection: Boolean) {
        isPendingSelection = pendingSelection
    }

    fun addStoryToPlayList(model: StoryUiModel) {
        if (!model.addToPlayListEnabled) return
        val referenceId = model.referenceId ?: return
        addToPlayListHelper.showDialog(referenceId = referenceId)
    }

    fun setCurrentHighlightId(id: Long) {
        currentHighlightId = id
    }

    private fun fetchAdjacentHighlights(model: HighlightModel) {
        viewModelScope.launch {
            // Insert positions are looked up when each callback runs, not at launch, because the
            // list may have changed meanwhile. Example: [A]; previous P goes to indexOf(A)=0
            // giving [P, A]; next N then goes to indexOf(A)+1=2 giving [P, A, N].
            highlightFetcher.fetchAdjacentHighlights(
                currentHighlightId = model.id,
                uiMapper = ::generateHighlightUiState,
                onNextLoaded = { next ->
                    highlightUiModels.add(
                        index = highlightUiModels.indexOfKey(model.key) + 1,
                        element = next
                    )
                },
                onPreviousLoaded = { previous ->
                    highlightUiModels.add(
                        index = highlightUiModels.indexOfKey(model.key),
                        element = previous
                    )
                }
            )
        }
    }

    fun setPendingHighlightId(id: Long) {
        pendingHighlightId = id
    }

    fun generateHighlightUiState(model: HighlightDetailDataModel): MutableHighlightUiModel {
        val id = model.id
        // Playback values are passed as references or lambdas, so each model reads the current
        // player, mute, buffering and progress state rather than a snapshot.
        return createMutableHighlightUiModel(
            key = highlightKeyGenerator.keyFor(id),
            id = id,
            caption = model.caption.orEmpty(),
            currentHighlightKeyProvider = ::currentHighlightKey,
            isMuteProvider = playbackHelper::isMute,
            isBufferingProvider = playbackHelper::isBuffering,
            isInProgressProvider = playbackHelper::isPlayingStory,
            activePlayerProvider = playbackHelper::player,
            nextId = model.nextHighlight,
            previousId = model.previousHighlight,
            progressProvider = { playbackHelper.getProgress() }
        ).apply {
            populateStories(
                mutableHighlightUiModel = this,
                stories = model.stories
            )
        }
    }

    private fun populateStories(
        mutableHighlightUiModel: MutableHighlightUiModel,
        stories: List<StoryDataModel?>?
    ) {
        // Login state is read once and applied to every mapped story.
        val isLogin = userRepository.isLogin()
        // A null list becomes empty; null entries and unsupported reference types are dropped.
        val storyUiModels = stories.orEmpty()
            .filterNotNull()
            .filter { StoryUiModel.isSupported(it.referenceType) }
            .map { it.toStoryUiModel(isLogin) }
        // The index is reset before the list is replaced so it never points past the new stories;
        // it is 0 even when no story survives filtering.
        mutableHighlightUiModel.currentStoryIndex.intValue = 0
        mutableHighlightUiModel.stories.clear()
        mutableHighlightUiModel.stories.addAll(storyUiModels)
    }

    /**
     * Any one of scrolling, buffering, ending or an open playlist dialog pauses playback.
     */
    fun shouldPausePlayback(): Boolean {
        return pagerState.isScrollInProgress || isBuffering || isEnding || isAddToPlayListVisible
    }

    private fun selectPendingHighlight(mutableHighlightUiModel: MutableHighlightUiModel) {
        if (!isPendingSelection) return
        if (pendingHighlightId == -1L) return
        // If the pending story is not among this highlight's stories, isLoading is set instead of
        // moving the index.
        val index = mutableHighlightUiModel.stories.indexOfFirst { it.id == pendingHighlightId }
        if (index == -1) isLoading = true
        else mutableHighlightUiModel.currentStoryIndex.intValue = index
    }

    @SuppressLint("AutoboxingStateCreation")
    fun initialHighlights(initialHighlightId: Long = currentHighlightId) {
        // Runs only once per view model.
        if (isInitialized) return
        // Key, list, key generator and fetcher state are reset before the first fetch.
        currentHighlightKey = null
        highlightUiModels.clear()
        highlightKeyGenerator.clear()
        highlightFetcher.clear()
        viewModelScope.launch {
            val uiModel = highlightFetcher.fetchHighlight(initialHighlightId, ::generateHighlightUiState)
            // A failed fetch sets isLoading and leaves the key null and the list empty.
            if (uiModel == null) {
                isLoading = true
                return@launch
            }
            currentHighlightKey = uiModel.key
            highlightUiModels.add(uiModel)
            // Runs after the model is in the list, so a pending story can set its index before any
            // highlight switch resets it.
            selectPendingHighlight(uiModel)
        }
        isInitialized = true
    }

    fun isFetcherBusy() = highlightFetcher.isBusy()

    fun hasUser() = userRepository.hasUser()

    fun goToPrevious(highlightKey: String) {
        // Same current-page guard as goToNext.
        if (highlightKey == currentHighlightKey) navigator.previous()
    }

    fun addStoryToPlayListWithType(model: StoryUiModel, type: PlayListType) {
        if (!model.addToPlayListEnabled) return
        val referenceId = model.referenceId ?: return
        // The added event carries the story model so the UI can tell which story was added.
        addToPlayListHelper.addToPlayList(
            referenceId = referenceId,
            listType = type,
            onAdd = { highlightEvents.trySend(HighlightEvent.StoryEvent.AddedToPlayList(model)) }
        )
    }

    fun selectHighlight(model: HighlightModel) {
        // The key is changed first; fetchAdjacentHighlights then receives the model directly, so
        // inserts are positioned around it.
        changeHighlightKey(model.key)
        fetchAdjacentHighlights(model)
    }

    fun emitRefresh() {
        refreshEvents.trySend(Unit)
    }

    private fun changeHighlightKey(key: String) {
        // Switching highlights resets every loaded highlight to its first story; the first
        // assignment, when the key is still null, leaves indices as they are.
        if (currentHighlightKey != null && key != currentHighlightKey) {
            highlightUiModels.forEach {
                it.currentStoryIndex.intValue = 0
            }
        }

        currentHighlightKey = key
    }

    fun playStory(story: StoryUiModel?) {
        // The story is passed to the playback helper unchanged, including null.
        playbackHelper.play(story)
    }
}
