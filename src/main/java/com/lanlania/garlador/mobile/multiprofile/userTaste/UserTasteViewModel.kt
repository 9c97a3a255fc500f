/*
 * Runs a taste picker in which the user pages through items, selects some and then either submits
 * them or postpones the choice. `pagingState` wraps `loadColdStartItem`, which fetches pages from
 * `userRepository.getUserTastes`. Loading page 1 clears any earlier selection, and an empty first
 * page sends a cancel signal. Selections live in `selectedItems`, keyed by item id, and
 * `selectedCount`, `hasSelection` and `canConfirm` are derived from it. `confirm` submits the ids
 * and moves `progress` from Idle to Progress, then to Finished or Failed. Error messages and limit
 * messages are sent through `eventFlow`.
 */
package com.lanlania.garlador.mobile.multiprofile.userTaste

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.coldstart.ColdStartItemUiModel
import com.garlador.model.APIResult
import com.garlador.repository.config.ConfigStore
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.common_app.compose.utils.paging.createPagination
import com.lanlania.garlador.common_app.util.KeyedSnapshotHolder
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.mobile.multiprofile.userTaste.models.ConfirmProgressState
import com.lanlania.garlador.utils.pagination.LoadResult
import com.lanlania.garlador.utils.pagination.PageLoader
import formatting.ModuleRegistry
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import zb.StringResources

class UserTasteViewModel(
    private val userRepository: UserLocalDataSource,
    val configRepository: ConfigStore,
) : BaseViewModel() {

    val firstPage = 1

    /** Set once the fragment has configured the pager, so a new view keeps the loaded items. */
    var initialized = false

    /**
     * A conflated channel keeps only the latest unread signal, so `send` never waits for space.
     * Through `receiveAsFlow`, each signal reaches just one collector.
     */
    private val cancelSignal = Channel<Unit>(Channel.CONFLATED)
    val cancelEvents: Flow<Unit> = cancelSignal.receiveAsFlow()

    /**
     * With no replay, an event emitted while nothing collects is lost.
     */
    private val events = MutableSharedFlow<StringResources>()
    val eventFlow = events.asSharedFlow()

    /**
     * Used as a set: the keys are item ids and the values are `Unit`.
     */
    val selectedItems = KeyedSnapshotHolder<Long>()

    val selectedCount by derivedStateOf { selectedItems.map.size }

    /**
     * Built lazily on first access and bound to `viewModelScope`, so the loaded pages outlive a
     * recreated view.
     */
    val pagingState by lazy {
        createPagination(viewModelScope, object : PageLoader<Int, ColdStartItemUiModel> {
            override suspend fun load(key: Int, loadSize: Int) = loadColdStartItem(key, loadSize)
        })
    }

    private val progressState = mutableStateOf<ConfirmProgressState>(ConfirmProgressState.Idle)
    val progress: State<ConfirmProgressState> = progressState

    private suspend fun loadColdStartItem(
        page: Int,
        pageSize: Int
    ): LoadResult<Int, ColdStartItemUiModel> {

        // Loading page 1 means a fresh list, so selections from an earlier list are dropped.
        if (page == 1) selectedItems.map.clear()

        return when (val apiResult = userRepository.getUserTastes(page, pageSize)) {
            is APIResult.Success -> {
                // Null data counts as an empty page, and a null caption or image URL becomes an
                // empty string.
                val uiModels = apiResult.data?.map {
                    ColdStartItemUiModel(
                        id = it.id,
                        key = it.id.toString(),
                        title = it.caption ?: "",
                        imageUrl = it.imageURL ?: ""
                    )
                } ?: emptyList()

                // If the first batch is empty, signal the UI to cancel.
                if (uiModels.isEmpty() && page == firstPage) {
                    cancelSignal.send(Unit)
                }

                // A short page ends paging. For example, with `pageSize` 20, a full page 3 gives
                // next key 4, while 12 items give null.
                val nextToken = if (uiModels.size < pageSize) null else page + 1
                LoadResult.PageResult(
                    key = nextToken,
                    data = uiModels
                )
            }

            is APIResult.Error -> {
                // The error is also passed to the pager, so it can show a failed load instead of
                // data.
                handleApiError(apiResult)
                LoadResult.ErrorResult(apiResult.e)
            }
        }
    }

    fun cancel() {
        // The call does nothing once any item is selected.
        if (!hasSelection) {
            // Postponing and signalling run in separate coroutines, so the signal does not wait
            // for the repository call to finish.
            viewModelScope.launch {
                fetchPlaylistsOnCancel()
            }
            viewModelScope.launch {
                signalCancel()
            }
        }
    }

    private suspend fun fetchPlaylistsOnCancel() {
        userRepository.postponeUserTasteSelection()
    }

    fun confirm() {
        viewModelScope.launch {
            confirmSelection()
        }
    }

    private suspend fun signalCancel() {
        cancelSignal.send(Unit)
    }

    private suspend fun confirmSelection() {
        // The ids are copied before the suspending submit, so later clicks don't change what is
        // sent.
        val selectedItemIDs = selectedItems.map.keys.toList()

        insertUserTasteItems(selectedItemIDs)
    }

    private suspend fun insertUserTasteItems(selectedItemIDs: List<Long>) {

        progressState.value = ConfirmProgressState.Progress

        when (val result = userRepository.submitUserTaste(ArrayList(selectedItemIDs))) {
            is APIResult.Success -> {
                progressState.value = ConfirmProgressState.Finished
            }

            is APIResult.Error -> {
                handleApiError(result)
                // Failed makes `isPicking` true again, so the user can retry after the error
                // message is shown.
                progressState.value = ConfirmProgressState.Failed
                events.emit(StringResources.Resource(2132084137))
            }
        }
    }

    val canConfirm by derivedStateOf {
        // True once the selection count reaches the value from `getSessionCount()`. For example,
        // if that value is 3, three items must be selected.
        selectedItems.map.size >= configRepository.getSessionCount()
    }

    val hasSelection by derivedStateOf { selectedItems.map.isNotEmpty() }

    /** The picker shows while nothing is being saved: Idle, or again after Failed. */
    val isPicking: State<Boolean> = derivedStateOf {
        progress.value == ConfirmProgressState.Idle || progress.value == ConfirmProgressState.Failed
    }

    fun isItemSelected(item: ColdStartItemUiModel): Boolean = item.id in selectedItems.map

    fun onMediaClicked(item: ColdStartItemUiModel) {

        val key = item.id
        if (key in selectedItems.map) {
            selectedItems.map.remove(key)
        } else {
            val maximum = configRepository.getVersionCode()

            // This is the same as `size < maximum`. With a maximum of 5, items are added while 0
            // to 4 are selected, and a sixth click emits the limit message instead.
            if (selectedItems.map.size <= maximum - 1) {
                selectedItems.map[key] = Unit
            } else {
                viewModelScope.launch {
                    emitMaximumReached(
                        maximum
                    )
                }

            }

        }
    }

    /**
     * The message carries the limit, formatted through `ModuleRegistry.formatNumberText`.
     */
    private suspend fun emitMaximumReached(maxItemCount: Int) {
        events.emit(
            StringResources.Resource(
                2132083638,
                ModuleRegistry.formatNumberText(maxItemCount.toString())
            )
        )
    }
}
