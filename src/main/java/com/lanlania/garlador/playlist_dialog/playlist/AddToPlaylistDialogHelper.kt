package com.lanlania.garlador.playlist_dialog.playlist

import com.garlador.model.APIResult
import com.garlador.repository.user.UserLocalDataSource
import com.garlador.repository.user.model.UserPlaylistResponse
import com.lanlania.garlador.common.constant.DialogKeyConstants
import com.garlador.repository.user.model.AddToPlaylistRequestModel
import com.lanlania.garlador.utils.pagination.PageLoader
import com.lanlania.garlador.common_app.compose.utils.paging.createPagination
import com.lanlania.garlador.playlist_dialog.R
import com.lanlania.garlador.playlist_dialog.playlist.models.PlaylistType
import com.lanlania.garlador.remote.ErrorHandler
import com.lanlania.garlador.utils.pagination.LoadResult

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import mapper.toPlaylistItemModel
import app.playlist.CreatePlaylistUIModel
import app.playlist.PlaylistChoice
import app.playlist.PlaylistItemUIModel
import zb.ErrorMessage
import zb.StringResources

/**
 *A helper class for managing playlist-related actions in the AddToPlaylist dialog.
 * It handles creating playlists, adding items to playlists, paging through playlists,
 * showing messages and errors, and managing UI state.
 * It also handles navigation actions when adding an item to a playlist.
 *
 * @property userRepository The repository for accessing user-related data.
 * @property viewModelScope The coroutine scope associated with the ViewModel.
 * @property onPlaylistCreated A callback to be invoked when a new playlist is created.
 * @property snackbarHostState The Snackbar host state.
 * @property onShowMessage A callback for displaying messages.
 * @property onShowError A callback for displaying error messages.
 * @property onErrorCallback A callback for generic error handling.
 */
class AddToPlaylistDialogHelper(
    private val userRepository: UserLocalDataSource,
    private val viewModelScope: CoroutineScope,
    private val onPlaylistCreated: (DialogKeyConstants) -> Unit,
    private val snackbarHostState: () -> Unit,
    private val onShowMessage: (ErrorMessage) -> Unit,
    private val onShowError: (StringResources) -> Unit,
    private val onErrorCallback: (APIResult.Error) -> Unit
) {
    private val isLoading = MutableStateFlow(false)
    val isLoadingFlow = isLoading.asStateFlow()

    private val uiState = MutableStateFlow(CreatePlaylistUIModel())
    val uiStateFlow = uiState.asStateFlow()

    var pageCursor: Long = -1L

    /**
     * The paging block receives the pagination itself, passed on as the PagingHolder so mapped
     * items can update their entries through it.
     */
    val playlistPagination = createPagination(viewModelScope, object : PageLoader<Int, PlaylistItemUIModel> {
        override suspend fun load(key: Int, loadSize: Int) = fetchMyList(key, loadSize)
    })
    /**
     * Holds only recent playlists, while normal playlists are delivered through the pagination
     * results.
     */
    val playListItems = MutableStateFlow<ImmutableList<PlaylistItemUIModel>>(
        persistentListOf()
    )
    val playListItemsFlow = playListItems.asStateFlow()

    /**
     * Handles the addition of an item to a playlist.
     *
     * @param id The ID of the item to be added to the playlist.
     * @param type The type of playlist choice (existing or new playlist).
     * @param navigationTarget The target for navigation actions (if any).
     */
    fun onAddToPlaylistClicked(
        id: Long,
        type: PlaylistChoice,
    ) {
        viewModelScope.launch {
            when (type) {
                is PlaylistChoice.CustomList -> {
                    val result = userRepository.addMediaToPlaylist(AddToPlaylistRequestModel(
                        playlistId = type.playlistId,
                        mediaId = id
                    ))
                    if (result is APIResult.Error) {
                        handleError(result)
                    } else {
                        onShowMessage(StringResources.Resource(R.string.string_resource_added_to_playlist, type.name))
                    }
                }

                PlaylistChoice.NewList -> {
                }

                is PlaylistChoice.MyList -> {
                    val result = if (type.existInMyList) userRepository.deleteFavoriteMedias(listOf(id)) else userRepository.addFavoriteMedia(id)
                    if (result is APIResult.Error) handleError(result)
                }

            }
        }
    }

    private suspend fun createPlayListItem(title: String): Long? {
        // Playlist titles are limited to 30 characters.
        if (title.length > 30) {
            onShowError(StringResources.Resource(R.string.playlistTextLengthCondition))
            return null
        }
        // The progress flag is raised only after validation, so a rejected title never shows
        // progress.
        uiState.update { it.copy(inProgress = true) }
        // Trimming follows the length check, so surrounding spaces still count toward the
        // 30-character limit.
        val listTitle = title.trim()

        val result = userRepository.createNewPlaylistItem(
            listTitle
        )
        if (result is APIResult.Success) {
            val playlistId = result.data
            if (playlistId != null) {
                onPlaylistCreated(DialogKeyConstants.CreateNewPlaylist)
                uiState.update { it.copy(inProgress = false) }
                return playlistId
            }
        }
        if (result is APIResult.Error) {
            handleError(result)
        }
        uiState.update { it.copy(inProgress = false) }
        return null
    }

    private suspend fun fetchMyList(
        page: Int,
        pageSize: Int
    ): LoadResult<Int, PlaylistItemUIModel> {
        return when (
            val result = userRepository.getUserPlaylists(
                pageCursor,
                page,
                pageSize
            )
        ) {
            is APIResult.Error -> LoadResult.ErrorResult(result.e)

            is APIResult.Success -> {
                // A success with no body is treated as an empty page, which ends paging because
                // nextKey becomes null.
                val data = result.data
                    ?: UserPlaylistResponse(
                        playList = emptyList(),
                        recentPlayList = emptyList(),
                    )

                // Only the normal list decides paging. With pageSize 20, a full page of 20 on page
                // 3 gives nextKey 4, while 12 items give null and loading stops. Recent items do
                // not count.
                val nextKey =
                    if ((data.playList?.size ?: 0) >= pageSize) page + 1 else null

                val recentItems: List<PlaylistItemUIModel> =
                    data.recentPlayList.orEmpty().map {
                        it.toPlaylistItemModel(
                            PlaylistType.Recent
                        ) { item -> "Recent-$item" }
                    }

                val normalItems: List<PlaylistItemUIModel> =
                    data.playList.orEmpty().map {
                        it.toPlaylistItemModel(
                            PlaylistType.Normal
                        ) { item -> "Normal-$item" }
                    }
                // Each loaded page replaces the recent items instead of appending, so the flow
                // holds only the latest response's recent list.
                playListItems.update { recentItems.toImmutableList() }

                LoadResult.PageResult(
                    key = nextKey,
                    data = normalItems
                )
            }
        }
    }

    /**
     * Handles the creation of a new playlist and adds an item to it.
     *
     * @param listId The ID of the item to be added to the new playlist.
     */
    fun createAndAddToNewPlayList(listId: Long) {
        // The name is read at click time, before the coroutine starts. A null name throws here, so
        // it must be set before ConfirmCreatePlaylist.
        val title: String = uiState.value.listName!!
        viewModelScope.launch {
            val playlistId: Long? = createPlayListItem(title = title)

            // A null id means no playlist was created, so the item is not added and no message is
            // shown.
            if (playlistId == null) {
                return@launch
            }

            val result = userRepository.addMediaToPlaylist(AddToPlaylistRequestModel(
                playlistId = playlistId,
                mediaId = listId
            ))
            // Paging is refreshed only after a successful add, so the new playlist appears in the
            // list.
            when (result) {
                is APIResult.Success<*> -> playlistPagination.reload(true)
                is APIResult.Error -> {
                    handleError(result)
                    return@launch
                }
            }
            val message = StringResources.Resource(
                R.string.string_resource_added_to_playlist, title
            )
            onShowMessage(message)
        }
    }

    fun onCreateNewPlaylistInputChanged(value: String) {
        uiState.update { it.copy(listName = value, canCreateList = value.isNotBlank()) }
    }

    fun clearCreateNewPlaylistDialogState() {
        uiState.value = CreatePlaylistUIModel()
    }

    /**
     * Handles API errors received from playlist-related operations.
     *
     * @param error The APIResult.Error containing the error information.
     */
    private fun handleError(error: APIResult.Error) {
        // Playlist-specific status codes show the server message. Without a message, or for any
        // other code, the generic callback handles it.
        if (error.statusCode in ErrorHandler.playlistErrorStatusCodes) {
            error.e.message
                ?.let(StringResources::Text)
                ?.let(onShowError)
                ?: onErrorCallback(error)
        } else {
            onErrorCallback(error)
        }
    }
}
