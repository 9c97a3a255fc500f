/*
 * Drives a playlist detail screen: a paginator asks the user repository for one page of playlist
 * items at a time, and each successful page also refreshes the playlist header info. Menu actions
 * and item taps are passed to the current SelectionState object, which moves between NormalState,
 * IdleState and RemovingState. Selected item ids are kept in selectedIds and copied into the
 * paginator's list so rows redraw. Navigation, toasts and the selection-limit signal go out
 * through shared flows. playlistId must be set before paging, renaming or refreshing does anything
 * useful, because -1 means unset.
 */
package com.lanlania.garlador.own_list_mo.common.userplaylist

import androidx.lifecycle.viewModelScope
import app.compose.ActionViewModel
import app.compose.ActionsUiModel
import app.compose.MenuItem2
import com.garlador.model.APIResult
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.garlador.repository.user.UserLocalDataSource
import com.garlador.repository.user.model.UpdateUserPlaylistRequest
import com.garlador.repository.user.model.UserPlaylistDataModel
import com.garlador.model.sort.Sort
import com.lanlania.garlador.common_app.compose.utils.paging.createPaginationWithSelf
import com.lanlania.garlador.common_app.compose.utils.paging.hasData
import com.lanlania.garlador.common_app.compose.utils.paging.toFlow
import com.lanlania.garlador.common_app.model.ToastResult
import com.lanlania.garlador.own_list_mo.R
import com.lanlania.garlador.own_list_mo.common.editplaylistname.PlaylistNameState
import com.lanlania.garlador.utils.pagination.LoadResult
import com.lanlania.garlador.utils.pagination.LoadState
import com.lanlania.garlador.utils.pagination.PagingConfig
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import zb.StringResources
import textutils.isShortString

class UserPlaylistDetailViewModel(
    private val userRepository: UserLocalDataSource
) : ActionViewModel() {

    /**
     * Read only by createPager when it builds the PagingConfig, so a change takes effect only the
     * next time createPager is called.
     */
    var pageSize = 20
    var isPagerInitialized = false
    var shouldReloadPager = false
    /**
     * Holds item ids, not post ids. It outlives reloads because fetchUserPlaylistItems marks each
     * fetched row as selected when its id is in this set.
     */
    val selectedIds: HashSet<Long> by lazy { hashSetOf() }
    var playlistId: Long = -1

    /**
     * Placeholder until the first successful page replaces it with the server's id, count and
     * name.
     */
    private val playlistInfoState = MutableStateFlow(UserPlaylistUiModel(-1,null,""))
    val playlistInfo = playlistInfoState.asStateFlow()
    private val isRefreshing = MutableStateFlow(false)
    val isRefreshingFlow = isRefreshing.asStateFlow()

    /**
     * Created with no replay or buffer, so an event emitted while nothing collects is dropped
     * rather than delivered later.
     */
    private val destinationEvents = MutableSharedFlow<UserPlaylistAction>()
    val destinations = destinationEvents.asSharedFlow()

    /**
     * Starts in NormalState. The menu lambdas and item taps call whichever state object is stored
     * here at that moment.
     */
    private val selectionState = MutableStateFlow<SelectionState>(NormalState())

    private val renameState = MutableStateFlow(PlaylistNameState())
    val renameStateFlow = renameState.asStateFlow()

    private val messageEvents = MutableSharedFlow<ToastResult>()
    val messages = messageEvents.asSharedFlow()

    private val removeConfirmationEvents = MutableSharedFlow<Boolean>()
    val removeConfirmations = removeConfirmationEvents.asSharedFlow()
    /**
     * Starts true and is false only while a delete request is running.
     */
    private val isRemovingProcessStarted = MutableStateFlow(true)

    /**
     * The remove action is enabled only in RemovingState, which means at least one item is
     * selected, and only when no delete request is running.
     */
    val isRemovingEnabled = combine(selectionState, isRemovingProcessStarted) { state, started ->
        started && state is RemovingState
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * True in both IdleState and RemovingState, so selection mode shows as soon as "remove" is
     * chosen, even before any item is ticked.
     */
    val isSelectionModeActive = selectionState
        .map {
            it is IdleState || it is RemovingState
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private inner class NormalState : SelectionState {
        override fun startEditing() {
            // Prefilling with the current name makes canSubmit false until the user types a
            // different name.
            onPlaylistNameChanged(playlistInfo.value.name)
            navigateTo(UserPlaylistAction.EditPlaylistNameModal)
        }
        override fun startRemoving() { setSelectionState(IdleState()) }
        override fun exitSelection() {}
        override fun confirmRemoval() {}
        override fun clearSelectionAndExit() {}

        override fun toggleItem(item: UserPlaylistItemUiModel) {
            // Items without a media type can't open a detail screen, so tapping them does nothing.
            val mt = item.mediaType ?: return
            navigateTo(UserPlaylistAction.MediaDetail(item.postId, mt))
        }
    }


    /**
     * The loader ignores the self reference and delegates every page to fetchUserPlaylistItems.
     */
    val pagination = createPaginationWithSelf(viewModelScope) { self, page, size ->
        fetchUserPlaylistItems(page, size)
    }

    init {
        viewModelScope.launch {
            // Runs for the whole life of the view model. States without data, such as loading or
            // error, leave the sorting menu as it is.
            pagination.toFlow().collect { state ->
                // Sorting is only offered while the playlist holds more than one item
                if (state.hasData) {
                    val size = pagination.itemsFlow.list.size
                    // The menu is only changed on a transition. With 1 loaded item an existing
                    // sorting menu is removed; with 2 or more a missing one is added back with a
                    // fresh Sorting.
                    if (size > 1 && currentState().sorting == null) {
                        mutableState.update {
                            it.withSorting(
                                MenuItem2.Sorting(
                                    apply = ::onApplySorting
                                )
                            )
                        }
                    }
                    else if (size < 2 && currentState().sorting != null) {
                        mutableState.update {
                            it.withSorting(null)
                        }
                    }
                }
            }
        }
    }

    suspend fun fetchUserPlaylistItems(
        page: Int, itemsPerPage: Int
    ): LoadResult<Int, UserPlaylistItemUiModel> {
        // Reads the sorting stored by onApplySorting. When the menu was removed because there are
        // fewer than two items, the request falls back to NewestToOldest.
        val sorting = mutableState.value.sorting
        when (val apiResult = userRepository.getUserPlaylistItemsSorted(
            id = playlistId, pageIndex = page, pageSize = itemsPerPage, sort = sorting?.sort ?: Sort.NewestToOldest
        ) as APIResult<UserPlaylistDataModel?>) {
            is APIResult.Error -> return LoadResult.ErrorResult(apiResult.e)

            is APIResult.Success -> {
                val info = apiResult.data
                if (info != null) {
                    playlistInfoState.update {
                        UserPlaylistUiModel(
                            id = info.id,
                            itemsCount = info.itemsCount,
                            name = info.name ?: ""
                        )
                    }

                    val uiItems = (info.items ?: emptyList()).map {
                        UserPlaylistItemUiModel(
                            id = it.id,
                            postId = it.postId,
                            caption = it.caption ?: "",
                            accessType = it.accessType ?: ContentPlayAbleAccessType.None,
                            imageUrl = it.imageUrl ?: "",
                            selected = selectedIds.contains(it.id),
                            mediaType = it.mediaType
                        )
                    }

                    // A full page suggests more may follow. With itemsPerPage 20, a page of 20
                    // gives key page+1 and a page of 13 gives null, which ends paging. An exactly
                    // full last page costs one extra request.
                    val nextKey = if (uiItems.size >= itemsPerPage) page + 1 else null
                    return LoadResult.PageResult(
                        key = nextKey, data = uiItems
                    )
                } else {
                    // A success carrying no playlist is reported to the paginator as a failure.
                    return LoadResult.ErrorResult(Exception())
                }
            }
        }
    }


    /**
     * The initial state offers sorting before any data arrives; the init collector may remove it
     * later. The More actions look up the selection state when clicked, so one pair of lambdas
     * serves all three states.
     */
    override fun createInitialState() = ActionsUiModel(
        sorting = MenuItem2.Sorting(
            apply = ::onApplySorting
        ),
        more = MenuItem2.More(
            actions = listOf(
                MenuItem2.EditName(apply = { getSelectionState().startEditing() }),
                MenuItem2.Removing(apply = { getSelectionState().startRemoving() })
            ).toImmutableList()
        )
    )

    /**
     * The sorting is stored before the reload so that fetchUserPlaylistItems reads the new sort
     * when it requests the first page.
     */
    private fun onApplySorting(sorting: MenuItem2.Sorting) {
        mutableState.update {
            it.withSorting(sorting)
        }
        pagination.reload(false)
    }

    private fun setSelectionState(state: SelectionState) {
        selectionState.value = state
    }

    fun resetRenameState() {
        renameState.value = PlaylistNameState()
    }

    fun getSelectionState() = selectionState.value

    fun navigateTo(destination: UserPlaylistAction) {
        viewModelScope.launch {
            destinationEvents.emit(destination)
        }
    }

    /**
     * The comparison uses the trimmed input, so "  Road " against a stored "Road" gives canSubmit
     * false. A blank name is also never submittable.
     */
    fun onPlaylistNameChanged(name: String) {
        renameState.update {
            PlaylistNameState(
                name = name,
                canSubmit = name.isNotBlank() &&
                        name.trim() != playlistInfoState.value.name
            )
        }
    }

    fun updatePlaylistName() {
        if (playlistId == -1L) return
        val connectionListener = noInternetManager.view
        // The rename request is only sent while a connection is available
        if (connectionListener != null && connectionListener.canRetry()) {
            viewModelScope.launch {
                // A name that fails isShortString produces an activity toast, and no request is
                // sent.
                if (!renameState.value.name.isShortString()) {
                    messageEvents.emit(
                        ToastResult.Failure(
                            message = StringResources.Resource(R.string.error_playlist_select_size),
                            isActivityToast = true
                        )
                    )
                    return@launch
                }
                renameState.update {
                    it.copy(showProgress = true)
                }
                // The trimmed name is sent and, on success, stored, so it matches what
                // onPlaylistNameChanged compares against.
                val name = renameState.value.name.trim()
                val request = UpdateUserPlaylistRequest(playlistId, name)

                val result = userRepository.updateUserPlaylist(request) as APIResult<Boolean?>

                if (result is APIResult.Success) {
                    // True renames the header locally. False still closes the modal but keeps the
                    // old name. Null leaves the modal open and only hides the progress indicator.
                    if (result.data != null) {
                        if (result.data!!) {
                            playlistInfoState.update {
                                it.copy(name = name)
                            }
                        }
                        resetRenameState()
                        navigateTo(UserPlaylistAction.None)
                    } else {
                        renameState.update {
                            it.copy(showProgress = false)
                        }
                    }
                }
                // On failure the modal stays open with its typed name so the user can retry.
                if (result is APIResult.Error){
                    handleApiError(result)
                    renameState.update {
                        it.copy(showProgress = false)
                    }
                }

            }
        } else {
            // With no connection, or no connection view, nothing is sent, and only the retry hook
            // is called if the view exists.
            noInternetManager.view?.onRetry()
        }
    }

    /**
     * item.selected is the new value. The id set is updated first, then the matching loaded row is
     * replaced so the list redraws. An id that is not loaded is tracked only in the set.
     */
    fun updateItemSelection(item: UserPlaylistItemUiModel) {
        val id = item.id
        if (item.selected) {
            selectedIds.add(id)
        } else {
            selectedIds.remove(id)
        }

        pagination.itemsFlow.list.let { items ->
            val index = items.indexOfFirst { it.id == id }
            if (index in items.indices) {
                pagination.items[index] = item
            }
        }
    }

    /**
     * Active while at least one item is selected, apart from the moment a deselection empties the
     * set.
     */
    private inner class RemovingState : SelectionState {
        override fun toggleItem(item: UserPlaylistItemUiModel) {
            val newSelected = !item.selected
            // Selecting more than 20 items is refused and reported through an event
            if (newSelected && selectedIds.size >= 20) {
                viewModelScope.launch {
                    removeConfirmationEvents.emit(true)
                }
            } else {
                val updated = item.copy(selected = newSelected)
                updateItemSelection(updated)
            }

            // Deselecting the last item falls back to IdleState, so selection mode stays on with
            // nothing ticked.
            if (selectedIds.isEmpty())
                setSelectionState(IdleState())
        }

        override fun startEditing() {}
        override fun startRemoving() {}

        override fun confirmRemoval() {
            // Turns isRemovingEnabled off for the duration of the request. Every outcome turns it
            // back on.
            isRemovingProcessStarted.value = false
            viewModelScope.launch {
                // The live selectedIds set is passed to the repository, so it is only cleared
                // after the server answers.
                when (val apResult = userRepository.deleteMediaFromPlaylist(playlistId, selectedIds) as APIResult<Boolean?>) {
                    is APIResult.Error -> {
                        isRemovingProcessStarted.value = true
                        handleApiError(apResult)
                    }
                    is APIResult.Success -> {
                        if (apResult.data != null) {
                            if (apResult.data!!) {
                                // The selection is cleared and the state set back to NormalState
                                // before the reload, so reloaded rows come back unselected. A
                                // false or null result keeps the selection as it was.
                                getSelectionState().exitSelection()
                                pagination.reload(true)
                            }
                        }
                        isRemovingProcessStarted.value = true
                    }
                }
            }
        }

        override fun exitSelection() {
            selectedIds.clear()
            setSelectionState(NormalState())
        }

        /**
         * Unlike exitSelection, this also unticks every loaded row in place, because no reload
         * follows to redraw them.
         */
        override fun clearSelectionAndExit() {
            selectedIds.clear()

            val iterator = pagination.items.listIterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item.selected) {
                    iterator.set(item.copy(selected = false))
                }
            }
            setSelectionState(NormalState())
        }
    }

    /**
     * The entry state of selection mode: the first tap ticks that item and moves to RemovingState.
     */
    private inner class IdleState : SelectionState {
        override fun toggleItem(item: UserPlaylistItemUiModel) {
            val updated = item.copy(selected = true)
            updateItemSelection(updated)
            setSelectionState(RemovingState())
        }

        override fun exitSelection() { setSelectionState(NormalState()) }
        override fun clearSelectionAndExit() { setSelectionState(NormalState()) }

        override fun startEditing() {}
        override fun startRemoving() {}

        /**
         * Confirming with nothing selected simply leaves selection mode.
         */
        override fun confirmRemoval() { setSelectionState(NormalState()) }
    }

    /**
     * The first 500 ms wait gives the reload time to enter Loading. After that the loader is
     * polled every 500 ms. When playlistId is -1, the indicator shows for about half a second and
     * then clears.
     */
    fun pullToRefresh() {
        viewModelScope.launch {
            isRefreshing.value = true
            if (playlistId != -1L)
                runOrQueue("initPager") {
                    pagination.reload(false)
                }
            delay(500)
            // Keep the refresh indicator until the pager stops loading
            while (pagination.loadState is LoadState.Loading<*>) {
                delay(500)
            }

            isRefreshing.value = false
        }
    }

    fun shouldShowFreeBadge(accessType: ContentPlayAbleAccessType): Boolean = userRepository.canAccessContent(accessType)

    /**
     * Uses pageSize as it is at the moment of the call. Calling this again replaces the
     * paginator's config.
     */
    fun createPager() = pagination.updateConfig(PagingConfig(1, pageSize, 3, 3), true)
}
