/*
 * A base view model for a lists screen. It keeps three fixed entries (watch list, liked list,
 * watch history), fills in their cover image and count through fetchStaticItemsInfo, and pages the
 * user's own playlists through playlistPagination. UI events come in through listClickEventHandler
 * and go back out as channel events asking for navigation or for a dialog. The create, rename and
 * delete flows each read state that the text-change handlers built up earlier, call the
 * repository, and report through a toast. After a success, each of these flows also sends the
 * dialog key on dialogKeys and restarts the playlist paging.
 */
package com.lanlania.garlador.own_list_mo.common.lists_screen

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.delete.dialog.DeleteListUIModel
import app.playlist.CreatePlaylistUIModel
import zb.StringResources
import zb.UiTextJoiner
import textutils.isShortString
import mapper.toPlaylistItemModel
import staticlists.StaticItemModel
import staticlists.StaticItemsState
import textutils.toPlaylistName
import com.garlador.model.APIResult
import com.garlador.repository.user.UserLocalDataSource
import com.garlador.repository.user.model.UpdateUserPlaylistRequest
import com.garlador.repository.user.model.UserPlaylistResponse
import com.lanlania.garlador.common.constant.DialogKeyConstants
import com.lanlania.garlador.common_app.compose.utils.paging.createPaginationWithSelf
import com.lanlania.garlador.common_app.model.ToastResult
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.own_list_mo.R
import com.lanlania.garlador.own_list_mo.common.editplaylistname.PlaylistNameState
import com.lanlania.garlador.own_list_mo.model.lists.PlaylistItemModalData
import com.lanlania.garlador.own_list_mo.model.lists.PlaylistMenuActionType
import com.lanlania.garlador.own_list_mo.model.lists.StaticItemType
import com.lanlania.garlador.playlist_dialog.playlist.models.PlaylistType
import com.lanlania.garlador.remote.ErrorHandler
import com.lanlania.garlador.utils.pagination.LoadResult
import com.garlador.repository.user.model.ListItemCoverInfo
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Subclasses supply nothing abstract in the shown code; they inherit the state flows, the event
 * channels and the playlist operations, and get the repository as a protected property.
 */
abstract class ListsBaseViewModel(protected val userRepository: UserLocalDataSource) : BaseViewModel() {

    /**
     * The order here is fixed: fetchStaticItemsInfo writes slots 0, 1 and 2 by index, expecting
     * the watch list, then the liked list, then the watch history. Reordering this list without
     * changing those indices would put cover data on the wrong entry.
     */
    private val staticItemsState = MutableStateFlow(
        StaticItemsState(
            items = mutableStateListOf(
                StaticItemModel(
                    type = StaticItemType.MyList,
                    titleRes = R.string.watch_list,
                    iconRes = R.drawable.ic_add_bookmark,
                    iconItemMenuRes = R.drawable.ic_static_item_menu
                ),
                StaticItemModel(
                    type = StaticItemType.LikedList,
                    titleRes = R.string.liked_list,
                    iconRes = R.drawable.ic_like_list,
                    iconItemMenuRes = R.drawable.ic_static_item_menu_secondary

                ),
                StaticItemModel(
                    type = StaticItemType.WatchHistory,
                    titleRes = R.string.watch_history,
                    iconRes = R.drawable.ic_clock,
                    iconItemMenuRes = R.drawable.ic_static_item_menu_tertiary

                )
            )
        )
    )

    val staticItems: StateFlow<StaticItemsState> = staticItemsState.asStateFlow()

    /**
     * This is a default rendezvous Channel, so each send suspends until a collector of
     * itemClickFlow takes the value. Each value goes to one collector only.
     */
    val itemClickEvents = Channel<ListSource>()
    val itemClickFlow = itemClickEvents.receiveAsFlow()

    private val deleteState = MutableStateFlow(DeleteListUIModel())
    val deleteStateFlow: StateFlow<DeleteListUIModel> = deleteState.asStateFlow()

    private val renameState = MutableStateFlow(PlaylistNameState())
    val renameStateFlow = renameState.asStateFlow()

    private val searchState = MutableStateFlow(CreatePlaylistUIModel())
    val searchStateFlow = searchState.asStateFlow()

    /**
     * This is a SharedFlow with no replay and no buffer, so a toast emitted while nothing collects
     * messageEventsFlow is dropped.
     */
    private val messageEvents = MutableSharedFlow<ToastResult>()
    val messageEventsFlow = messageEvents.asSharedFlow()

    /**
     * Carries the key of a dialog whose create, rename or delete request has just finished
     * successfully.
     */
    private val dialogKeys = Channel<DialogKeyConstants>()
    val dialogKeysFlow = dialogKeys.receiveAsFlow()

    /**
     * Pairs a dialog key with the playlist the dialog acts on. The data is null for the
     * create-playlist requests and set for rename and delete.
     */
    private val dialogRequests = Channel<Pair<DialogKeyConstants, PlaylistItemModalData?>>()
    val dialogRequestsFlow = dialogRequests.receiveAsFlow()

    /**
     * A Compose state that is set once in init and never changed afterwards by this class.
     */
    val guestMode = mutableStateOf(false)


    /**
     * Each page calls getUserPlaylists with a null first argument and the page and page size from
     * the paginator. Success yields a page of mapped items, and an error yields an ErrorResult
     * carrying the exception.
     */
    val playlistPagination =
        createPaginationWithSelf(viewModelScope) { holder, page, pageSize ->
            when (
                val response = userRepository.getUserPlaylists(
                    null,
                    page,
                    pageSize
                )
            ) {
                is APIResult.Success -> {
                    // A successful response with no body counts as an empty page, which ends
                    // paging through the size check below.
                    val body = response.data ?: UserPlaylistResponse(emptyList(), emptyList())
                    val rows = body.playList.orEmpty()
                    // A short page means the last page. For example, with pageSize 20, a page of
                    // 20 rows asks for page + 1 next, while 7 rows sets the key to null and
                    // loading stops.
                    val nextPage = if (rows.size < pageSize) null else page + 1

                    LoadResult.PageResult(
                        key = nextPage,
                        data = rows.map { it.toPlaylistItemModel(PlaylistType.Normal) { id -> "Normal-$id" } })
                }

                is APIResult.Error -> LoadResult.ErrorResult(response.e)
            }
        }


    /**
     * Guest mode is the inverse of the repository's login state at the moment the view model is
     * created.
     */
    init {
        //on create
        guestMode.value = !userRepository.isLoggedIn()

    }

    /**
     * A status in the playlist error set shows the server's own message as an activity toast. If
     * that message is null, or the status is outside the set, the error goes to the inherited
     * handleApiError instead.
     */
    fun handlePlaylistException(errorResult: APIResult.Error) {
        when (errorResult.statusCode) {
            in ErrorHandler.playlistErrorStatusCodes -> errorResult.e.message?.let { msg ->
                viewModelScope.launch {
                    messageEvents.emit(
                        ToastResult.Failure(
                            UiTextJoiner.fromText(
                                msg
                            ), isActivityToast = true
                        )
                    )
                }
            } ?: handleApiError(errorResult)

            else -> handleApiError(errorResult)
        }
    }

    /**
     * The toast appears only when the server returned true. Still, every call closes the dialog
     * key, locks submitting, and forces a paging restart, even when the value is false.
     */
    private suspend fun handleSuccessfulRenamePlaylist(data: Boolean) {
        if (data) {
            messageEvents.emit(
                ToastResult.Success(
                    message = StringResources.Resource(R.string.edit_list_name_toast_message),
                    isActivityToast = true
                )
            )
        }
        dialogKeys.send(DialogKeyConstants.EditUserPlaylist)
        renameState.update { it.copy(canSubmit = false) }
        restartPlaylistPaging(true)
    }

    /**
     * The request is made only when the retry view reports it can retry. Otherwise onRetry is
     * invoked and nothing is sent. The name comes from searchState, which onSearchTextChanged
     * fills.
     */
    fun createPlayListItem() {
        if (noInternetManager.view?.canRetry() == true) {
            viewModelScope.launch {
                val currentName = searchState.value.listName
                // This check runs on the raw text, before toPlaylistName converts it for the
                // request.
                if (!currentName.isShortString()) {
                    messageEvents.emit(
                        ToastResult.Failure(
                            StringResources.Resource(R.string.name_validation_error),
                            isActivityToast = true
                        )
                    )
                    return@launch
                }
                // inProgress is cleared in both result branches below, so it stays true only while
                // the request is pending.
                searchState.update { it.copy(inProgress = true) }
                when (val response = userRepository.createNewPlaylistItem(currentName.toPlaylistName())) {
                    is APIResult.Success -> {
                        searchState.update { it.copy(inProgress = false) }
                        // A success with a null body clears inProgress but sends no dialog key,
                        // shows no toast and leaves the list as it is.
                        if (response.data != null) {
                            dialogKeys.send(DialogKeyConstants.CreateNewPlaylist)
                            messageEvents.emit(
                                ToastResult.Success(
                                    StringResources.Resource(R.string.your_list_created),
                                    isActivityToast = true
                                )
                            )

                            restartPlaylistPaging(true)
                        }
                    }

                    is APIResult.Error -> {
                        searchState.update { it.copy(inProgress = false) }
                        handlePlaylistException(response)

                    }
                }
            }
        } else {
            noInternetManager.view?.onRetry()
        }
    }

    /**
     * The three fetches run as separate coroutines, so they finish in any order. Each one replaces
     * only its own slot, whose index must match the order in staticItemsState.
     */
    fun fetchStaticItemsInfo() {
        viewModelScope.launch {
            fetchStaticItemInfo(
                fetcher = { userRepository.favoriteCoverInfo() as APIResult<ListItemCoverInfo?> },
                itemIndex = 0
            ) { imageUrl, count ->
                StaticItemModel(
                    type = StaticItemType.MyList,
                    coverImage = imageUrl,
                    itemsCount = count,
                    titleRes = R.string.watch_list,
                    iconRes = R.drawable.ic_add_bookmark,
                    iconItemMenuRes = R.drawable.ic_static_item_menu
                )
            }
        }
        viewModelScope.launch {
            fetchStaticItemInfo(
                fetcher = { userRepository.likedListCoverInfo() as APIResult<ListItemCoverInfo?> },
                itemIndex = 1
            ) { imageUrl, count ->
                StaticItemModel(
                    type = StaticItemType.LikedList,
                    coverImage = imageUrl,
                    itemsCount = count,
                    titleRes = R.string.liked_list,
                    iconRes = R.drawable.ic_like_list,
                    iconItemMenuRes = R.drawable.ic_static_item_menu_secondary
                )
            }
        }
        viewModelScope.launch {
            fetchStaticItemInfo(
                fetcher = { userRepository.watchHistoryCoverInfo() as APIResult<ListItemCoverInfo?> },
                itemIndex = 2
            ) { imageUrl, count ->
                StaticItemModel(
                    type = StaticItemType.WatchHistory,
                    coverImage = imageUrl,
                    itemsCount = count,
                    titleRes = R.string.watch_history,
                    iconRes = R.drawable.ic_clock,
                    iconItemMenuRes = R.drawable.ic_static_item_menu_tertiary
                )
            }
        }
    }

    /**
     * A failed fetch still writes the slot, with no cover and a count of 0. This replaces any
     * values shown before.
     */
    private suspend fun fetchStaticItemInfo(
        fetcher: suspend () -> APIResult<ListItemCoverInfo?>,
        itemIndex: Int,
        itemFactory: (String?, Int) -> StaticItemModel
    ) {
        var coverImage: String? = null
        var totalCount = 0
        when (val response = fetcher()) {
            is APIResult.Success -> {
                // A blank URL such as "" or "  " is stored as null, the same as a missing one.
                coverImage = response.data?.imageUrl.takeUnless { it.isNullOrBlank() }
                totalCount = response.data?.totalCount ?: 0
            }

            is APIResult.Error -> Unit
        }

        // The snapshot list is updated in place; the state object itself stays the same
        staticItemsState.update {
            // Because the lambda returns the same object, StateFlow sees an equal value and emits
            // nothing new. The change reaches the UI only through the snapshot list.
            it.items[itemIndex] = itemFactory(coverImage, totalCount)
            it
        }
    }

    /**
     * Every branch sends from inside viewModelScope, so a slow collector never blocks the caller.
     * CreatePlaylistClicked and AddNewPlaylistClicked send the same request.
     */
    fun listClickEventHandler(item: ListsScreenEvent) {
        viewModelScope.launch {
            when (item) {
                is ListsScreenEvent.DynamicListItemClicked -> handleDynamicListItemClick(item.playlistId)
                is ListsScreenEvent.StaticItemClicked -> handleStaticItemClick(item.type)
                ListsScreenEvent.CreatePlaylistClicked -> dialogRequests.send(Pair(DialogKeyConstants.CreateNewPlaylist,null))
                is ListsScreenEvent.DynamicItemMenuClicked -> when (item.actionType) {
                    PlaylistMenuActionType.Rename -> dialogRequests.send(Pair(DialogKeyConstants.EditUserPlaylist,item.data))
                    PlaylistMenuActionType.DeleteList -> dialogRequests.send(Pair(DialogKeyConstants.DeleteList,item.data))
                }

                ListsScreenEvent.AddNewPlaylistClicked -> dialogRequests.send(
                    Pair(
                        DialogKeyConstants.CreateNewPlaylist,
                        null
                    )
                )

            }
        }
    }

    /**
     * The send runs in a further coroutine, because it suspends until a collector takes it.
     */
    private fun handleStaticItemClick(type: StaticItemType) {
        viewModelScope.launch {
            itemClickEvents.send(ListSource.StaticList(type))
        }
    }

    private fun handleDynamicListItemClick(playlistId: Long) {
        viewModelScope.launch {
            itemClickEvents.send(ListSource.DynamicList(playlistId))
        }
    }

    /**
     * canCreateList only checks for blank text. The length check with isShortString happens later,
     * in createPlayListItem.
     */
    fun onSearchTextChanged(value: String) {
        searchState.update { it.copy(listName = value, canCreateList = value.isNotBlank()) }
    }

    /**
     * For example, with oldName "Road", the value "Road" or "  " gives canSubmit false, and "Road
     * trip" gives true. The comparison uses the untrimmed text, while requestRenamePlaylist sends
     * the trimmed name.
     */
    fun onPlaylistNameChanged(oldName: String, newName: String) {
        renameState.update {
            PlaylistNameState(
                name = newName,
                canSubmit = newName.isNotBlank() && newName != oldName
            )
        }
    }

    /**
     * A playlistId of -1 ends the call before any state is read.
     */
    fun requestRenamePlaylist(playlistId: Long) {
        if (playlistId == -1L) return
        // canSubmit is false while the new name is blank or equal to the old one (see
        // onPlaylistNameChanged), and after a failed request.
        if (!renameState.value.canSubmit) return
        if (noInternetManager.view?.canRetry() == true) {
            viewModelScope.launch {
                val currentName = renameState.value.name
                if (!currentName.isShortString()) {
                    messageEvents.emit(
                        ToastResult.Failure(
                            StringResources.Resource(R.string.name_validation_error),
                            isActivityToast = true
                        )
                    )
                    return@launch
                }

                // Clearing canSubmit before the request makes repeated calls stop at the check
                // above while this one is running.
                renameState.update {
                    it.copy(
                        canSubmit = false
                    )
                }

                val request =
                    UpdateUserPlaylistRequest(playlistId = playlistId, playlistName = currentName.trim())
                // A success with a null body does nothing, so canSubmit stays false until the name
                // is edited again or the state is cleared.
                when (val response = userRepository.updateUserPlaylist(request) as APIResult<Boolean?>) {
                    is APIResult.Success -> response.data?.let { handleSuccessfulRenamePlaylist(it) }

                    is APIResult.Error -> {
                        renameState.update { it.copy(canSubmit = false) }
                        handlePlaylistException(response)
                    }
                }
            }
        } else {
            noInternetManager.view?.onRetry()
        }
    }

    /**
     * Resets the name to its default and disables submitting.
     */
    fun clearRenameState() {
        renameState.value = PlaylistNameState()
    }

    /**
     * Hands an action built from this view model and the force flag to the inherited runOrQueue,
     * under the key "startPlaylistPaging". Create, rename and delete all call this with true.
     */
    fun restartPlaylistPaging(force: Boolean) {

        runOrQueue(
            "startPlaylistPaging",
            ListsScreenAction(0, this, force) as () -> Unit
        )

    }

    /**
     * deleteState is reset on both success and error. On a success with a non-null body, the
     * dialog key is sent and paging restarts whether the value is true or false. The toast appears
     * only for true.
     */
    fun deleteUserPlaylist(playlistId: Long) {
        viewModelScope.launch {
            when (val response = userRepository.deletePlaylist(playlistId) as APIResult<Boolean?>) {
                is APIResult.Success -> response.data?.apply {
                    if (this) {
                        messageEvents.emit(
                            ToastResult.Success(
                                message = StringResources.Resource(R.string.list_deleted_toast_message),
                                isActivityToast = true
                            )
                        )
                    }
                    dialogKeys.send(DialogKeyConstants.DeleteList)
                    deleteState.value = DeleteListUIModel()
                    restartPlaylistPaging(true)

                }
                is APIResult.Error -> {
                    deleteState.value = DeleteListUIModel()
                    handlePlaylistException(response)
                }
            }
        }
    }
}
