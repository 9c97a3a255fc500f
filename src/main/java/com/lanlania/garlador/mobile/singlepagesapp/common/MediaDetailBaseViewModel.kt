/*
 * Shared base for media detail screens: screen state lives in StateFlows, and one-off events go
 * out through shared flows and channels. It also drives the add-to-playlist dialog. Playlist rows
 * load through playlistPagination, which calls fetchMyList with playlistMediaId(). Each page puts
 * recent playlists into playlistState and returns normal playlists as page items. Creating a
 * playlist reads the name from dialogState, calls the repository and then adds the current media
 * to the new list, and every add or remove sends a signal on playlistRefreshFlow. Subclasses set
 * mediaId, mediaType and episodeId, which decide the playback id used for playlists.
 */
package com.lanlania.garlador.mobile.singlepagesapp.common

import androidx.lifecycle.viewModelScope
import com.garlador.model.APIResult
import com.garlador.model.enums.MediaDetailType
import com.garlador.model.media.SingleDataModel
import com.garlador.repository.config.ConfigStore
import com.garlador.repository.media.MediaRepository
import com.garlador.repository.user.UserLocalDataSource
import com.garlador.repository.user.model.AddToPlaylistRequestModel
import com.garlador.repository.user.model.UserPlaylistResponse
import com.lanlania.garlador.analytics.eventlogger.EventLoggerImpl
import com.lanlania.garlador.common_app.compose.component.topbar.CoverTopBarState
import com.lanlania.garlador.common_app.compose.utils.paging.createPagination
import com.lanlania.garlador.common_app.model.ToastResult
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.mobile.singlepagesapp.R
import com.lanlania.garlador.playlist_dialog.playlist.models.PlaylistType
import com.lanlania.garlador.remote.ErrorHandler
import com.lanlania.garlador.utils.pagination.LoadResult
import com.lanlania.garlador.utils.pagination.PagingConfig
import com.lanlania.garlador.utils.pagination.PageLoader
import app.download.state.ActionButtonUiState
import app.download.state.DetailTab
import app.download.state.MediaDetailUiModel
import com.lanlania.garlador.analytics.model.ContentViewModel
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mapper.toPlaylistItemModel
import app.playlist.CreatePlaylistUIModel
import app.playlist.PlaylistChoice
import app.playlist.PlaylistItemUIModel
import zb.StringResources

abstract class MediaDetailBaseViewModel(

    internal val mediaRepository: MediaRepository,

    internal val userRepository: UserLocalDataSource,

    internal val configRepository: ConfigStore
) : BaseViewModel() {

    open var mediaId: Long = 0
    open var mediaType: MediaDetailType = MediaDetailType.Movie
    open var seriesId: Long = -1L
    /**
     * Values of zero or less are ignored by getPlaybackId, which then falls back to mediaId.
     */
    open var episodeId: Long = -1L
    open var selectedTabIndex: Int = -1

    private suspend fun fetchMyList(
        mediaId: Long,
        page: Int,
        pageSize: Int
    ): LoadResult<Int, PlaylistItemUIModel> {
        // Pages are requested by page number, and the media id comes from the caller on every
        // load.
        return when (val response = userRepository.getUserPlaylists(mediaId, page, pageSize)) {
            is APIResult.Error -> {
                LoadResult.ErrorResult(response.e)
            }
            is APIResult.Success -> {

                // A success with no body is treated as two empty lists, giving an empty last page.
                val myListResponse =
                    response.data ?: UserPlaylistResponse(playList = emptyList(), recentPlayList = emptyList())
                // Only the normal list's size decides whether another page exists. With pageSize
                // 20, a reply of 20 playlists gives key page + 1, while 7 playlists give null and
                // paging stops.
                val pageKey =
                    if ((myListResponse.playList?.size ?: 0) >= pageSize) page + 1 else null
                val recent =
                    (myListResponse.recentPlayList ?: emptyList()).map {
                        // Each list type gets its own string prefix, so one playlist id found in
                        // both lists yields two different strings.
                        it.toPlaylistItemModel(PlaylistType.Recent) { id -> "Recent-$id" }
                    }
                val myList = (myListResponse.playList ?: emptyList()).map {
                    it.toPlaylistItemModel(PlaylistType.Normal) { id -> "Normal-$id" }
                }
                // Recent items replace playlistState; the page carries the normal items
                playlistState.update {
                    recent.toPersistentList()
                }
                LoadResult.PageResult(pageKey, myList)
            }
        }
    }

    /**
     * A MutableSharedFlow with no replay: emit waits for current collectors, and a toast emitted
     * while nothing collects is lost.
     */
    internal val messageEvents = MutableSharedFlow<ToastResult>()
    val messageEventsFlow = messageEvents.asSharedFlow()

    /**
     * Rendezvous channel: send suspends until a collector of navigationFlow takes the choice, and
     * each choice reaches only one collector.
     */
    private val navigationChannel = Channel<PlaylistChoice>(Channel.RENDEZVOUS)
    val navigationFlow = navigationChannel.receiveAsFlow()

    private val refreshChannel = Channel<Unit>(Channel.RENDEZVOUS)
    val playlistRefreshFlow = refreshChannel.receiveAsFlow()

    internal val isLoadingState = MutableStateFlow(false)
    val isLoadingFlow = isLoadingState.asStateFlow()

    internal val topBarState = MutableStateFlow(CoverTopBarState())
    val topBarStateFlow = topBarState.asStateFlow()

    internal val detailState = MutableStateFlow(MediaDetailUiModel())
    val detailStateFlow = detailState.asStateFlow()

    internal val infoState = MutableStateFlow(ActionButtonUiState())
    val infoStateFlow = infoState.asStateFlow()

    internal val selectedDataState = MutableStateFlow<SingleDataModel?>(null)
    val selectedDataFlow = selectedDataState.asStateFlow()

    internal val dialogState = MutableStateFlow(CreatePlaylistUIModel())
    val dialogStateFlow = dialogState.asStateFlow()

    private val playlistMessageEvents = MutableSharedFlow<String>()
    val playlistMessageEventsFlow = playlistMessageEvents.asSharedFlow()
    private val actionsState = MutableStateFlow(persistentListOf<DetailTab>())
    val actionsStateFlow = actionsState.asStateFlow()

    private val playlistState = MutableStateFlow(persistentListOf<PlaylistItemUIModel>())
    val playlistStateFlow = playlistState.asStateFlow()

    /**
     * A rendezvous capacity with DROP_OLDEST acts as a one-slot conflated buffer. send never
     * suspends, and repeated scroll requests collapse into the latest one.
     */
    private val episodeTabChannel = Channel<Unit>(
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val episodeTabFlow = episodeTabChannel.receiveAsFlow()

    fun createPlayListItem() {
        // The action goes ahead only when the view exists and canRetry() returns true. Otherwise
        // the view, if any, is asked to retry and nothing is sent.
        if (noInternetManager.view?.canRetry() != true) {
            noInternetManager.view?.onRetry()
            return
        }
        viewModelScope.launch {
            val caption = dialogState.value.listName
            // Playlist names longer than 30 characters are rejected
            if (caption.length > 30) {
                messageEvents.emit(
                    ToastResult.Failure(StringResources.Resource(MULTIPLE_CHOICE_LIMITATION_ERROR), true)
                )
                return@launch
            }
            // inProgress stays true while the create call runs and is reset on both outcomes.
            dialogState.update { it.copy(inProgress = true) }
            // The 30-character limit is checked on the caption as it is sent.
            when (val result = userRepository.createNewPlaylistItem(caption)) {
                is APIResult.Error -> {
                    handlePlaylistException(result)
                    dialogState.update { it.copy(inProgress = false) }
                }
                is APIResult.Success -> {
                    // On success the media is added to the new playlist under the typed name. A
                    // success with no id skips the add, and inProgress is cleared without waiting
                    // for the add coroutine.
                    result.data?.let { playlistId ->
                        playlistId.addMediaToPlaylist(caption)
                    }
                    dialogState.update { it.copy(inProgress = false) }
                }
            }
        }
    }

    private fun handlePlaylistException(e: APIResult.Error) {
        // A playlist-specific status code with a non-null message goes to
        // playlistMessageEventsFlow. Any other error, or a null message, falls back to the base
        // class's handleApiError.
        val playlistMessage =
            if (e.statusCode in ErrorHandler.playlistErrorStatusCodes) {
                e.e.message
            } else null
        playlistMessage?.let { playlistErrorMessage(it) } ?: handleApiError(e)
    }

    private fun playlistErrorMessage(message: String) {
        viewModelScope.launch {
            playlistMessageEvents.emit(message)
        }
    }

    protected fun logMediaView(model: SingleDataModel) {
        // The logger instance is created at most once: the null check is repeated inside a lock on
        // the class so two threads cannot both create it.
        val logger = EventLoggerImpl.instance ?: synchronized(EventLoggerImpl::class.java) {
            EventLoggerImpl.instance ?: EventLoggerImpl().also { EventLoggerImpl.instance = it }
        }
        logger.logContentView(
            ContentViewModel(
                model.id,
                model.caption,
                model.type,
                model.categories,
                model.casts,
                model.seasonId,
                model.episodeCaption,
                model.seriesId,
                model.seriesCaption
            )
        )
    }

    /**
     * The receiver is the playlist id, the media comes from playlistMediaId(), and label only
     * fills the success toast.
     */
    private fun Long.addMediaToPlaylist(label: String) {
        if (noInternetManager.view?.canRetry() != true) {
            noInternetManager.view?.onRetry()
            return
        }
        viewModelScope.launch {
            val result = userRepository.addMediaToPlaylist(AddToPlaylistRequestModel(playlistMediaId(), this@addMediaToPlaylist))
            if (result is APIResult.Error) handlePlaylistException(result)
            else messageEvents.emit(ToastResult.Success(StringResources.Resource(R.string.string_resource_added_to_playlist, label), true))
            // The refresh is sent after an error as well, and it suspends until
            // playlistRefreshFlow is collected.
            refreshChannel.send(Unit)
        }
    }

    /**
     * A playlist row of the add dialog: the media goes in, or comes out when it is there already.
     */
    fun onPlaylistChosen(choice: PlaylistChoice.CustomList) {
        // Removal uses the row's playlistItemId, not the media id, and shows no success toast.
        if (!choice.existsInPlaylist) return choice.playlistId.addMediaToPlaylist(choice.name)
        viewModelScope.launch {
            val result = userRepository.deleteMediaFromPlaylist(choice.playlistId, setOf(choice.playlistItemId))
            if (result is APIResult.Error) handlePlaylistException(result)
            refreshChannel.send(Unit)
        }
    }

    /**
     * Mirrors infoState as a StateFlow started eagerly in viewModelScope, holding null until
     * infoState's first value arrives.
     */
    private val uiFlow = infoState
        .map {
            it
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = null,
        )

    private val lazyUiState = lazy { uiFlow }

    val playlistPagination = createPagination(viewModelScope, object : PageLoader<Int, PlaylistItemUIModel> {
        // playlistMediaId() is read on every page load, so a later change to the ids affects the
        // pages loaded after it.
        override suspend fun load(key: Int, loadSize: Int) = fetchMyList(playlistMediaId(), key, loadSize)
    })

    fun updateActions(model: SingleDataModel, hasFavorite: Boolean) = actionsState.update {
        // Tabs are added in a fixed order: Episodes, Details, Related, Comments. A series that is
        // not upcoming, with hasFavorite false, gets all four. An upcoming movie with hasFavorite
        // true gets only Related.
        buildList {
            // A null publish flag counts as not upcoming.
            val upcomingNotification: Boolean = (model.publishInFuture == true || model.unknownDatePublish == true)
            val isSeriesType = (model.type == "Series" || model.type == "Episode")
            if (isSeriesType && !upcomingNotification) add(DetailTab.EpisodesTab)
            if (!hasFavorite) add(DetailTab.DetailsTab)
            add(DetailTab.RelatedTab)
            if (!upcomingNotification) add(DetailTab.CommentsTab)
        }.toPersistentList()
    }

    /**
     * An Episode with episodeId 42 plays 42. A Series with the same episodeId plays mediaId,
     * because the type check fails.
     */
    protected fun getPlaybackId(): Long = (episodeId.takeIf { mediaType == MediaDetailType.Episode && it > 0 } ?: mediaId)

    /** The media the playlist dialog puts in a playlist (and marks the playlists holding it). */
    protected open fun playlistMediaId(): Long = getPlaybackId()

    /**
     * Returns null when nothing is selected or the type is not Movie, PurchasableMovie, Series or
     * Episode. Otherwise the string is formatted with the selected item's id.
     */
    fun getTypeMessage() = selectedDataFlow.value?.id?.toString()?.let {
        when (mediaType) {
            MediaDetailType.Movie,
            MediaDetailType.PurchasableMovie -> StringResources.Resource(MOVIE_NEXT_TO_BUTTON, it)
            MediaDetailType.Series -> StringResources.Resource(SERIES_NEXT_TO_BUTTON, it)
            MediaDetailType.Episode -> StringResources.Resource(EPISODE_NEXT_TO_BUTTON, it)
            else -> null
        }
    }

    /**
     * Returns 0 when nothing is selected or the item has no categories.
     */
    fun getFirstCategoryId(): Long = selectedDataFlow.value?.categories?.getOrNull(0)?.categoryID ?: 0

    fun onAddToPlaylistClicked(type: PlaylistChoice) {
        if (noInternetManager.view?.canRetry() != true) {
            noInternetManager.view?.onRetry()
            return
        }
        viewModelScope.launch {
            // Suspends until the navigation collector receives the choice.
            navigationChannel.send(type)
        }
    }

    fun updateInputText(value: String) {
        dialogState.update {
            // Whitespace-only names disable creation. Length is not checked here but in
            // createPlayListItem.
            it.copy(listName = value, canCreateList = value.isNotBlank())
        }
    }

    fun scrollToEpisodeTabPosition() {
        viewModelScope.launch {
            episodeTabChannel.send(Unit)
        }
    }

    fun resetPlaylist() {
        val listPagingConfig = PagingConfig<Int>(1, 20, 3, 3)
        // Recent rows are cleared before the pagination is reset, so old entries stay cleared
        // until the next fetchMyList replaces them.
        this.playlistState.update { persistentListOf() }
        playlistPagination.updateConfig(listPagingConfig, true)
    }

    companion object {
        /**
         * Uses the same test as updateActions, so a media marked upcoming here also loses its
         * Episodes and Comments tabs.
         */
        fun isUpcoming(data: SingleDataModel) = (data.publishInFuture == true || data.unknownDatePublish == true)

        private const val MULTIPLE_CHOICE_LIMITATION_ERROR = R.string.label_max_limitation_error_for_adding_playlist_item

        private const val MOVIE_NEXT_TO_BUTTON = R.string.counts_of_selected_buttons_for_movies
        private const val SERIES_NEXT_TO_BUTTON = R.string.counts_of_selected_buttons_for_series
        private const val EPISODE_NEXT_TO_BUTTON = R.string.counts_of_selected_buttons_for_episodes
    }
}
