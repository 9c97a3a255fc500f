/*
 * Drives a paged watch-history list with a remove mode. The pager calls fetchMyList for each page,
 * which maps repository rows to UI models and marks the ones already selected. loadInitialPage
 * configures the pager, and pullToRefresh repeats that call and keeps refreshing true until
 * loading ends. While removing, item clicks toggle ids in selectedIds, capped at 20, update the
 * hasSelection flow and replace the item in the pager list. removeSelectedItems sends the selected
 * rows for deletion and, on success, reloads the list and leaves remove mode.
 */
package com.lanlania.garlador.own_list_mo.common.watched

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.compose.ActionViewModel
import app.compose.ActionsUiModel
import app.compose.MenuItem2
import com.garlador.model.APIResult
import com.garlador.model.media.WatchHistoryDataModel
import com.garlador.repository.user.UserLocalDataSource
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.garlador.repository.user.model.order.DeleteHistoriesDataModel
import com.lanlania.garlador.common.utils.toAbsoluteUrl
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import com.lanlania.garlador.common_app.compose.utils.paging.createPaginationWithSelf
import com.lanlania.garlador.utils.UniqueKeyGenerator
import com.lanlania.garlador.utils.pagination.LoadResult
import com.lanlania.garlador.utils.pagination.LoadState
import com.lanlania.garlador.utils.pagination.PagingConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class WatchHistoryViewModel(
    private val userRepository: UserLocalDataSource
) : ActionViewModel() {

    /**
     * Last value passed to [loadInitialPage], reused by [pullToRefresh]
     */
    var pageToLoad: Int? = null
    /**
     * Compose state read through isRefreshing; it is true from the start of pullToRefresh until
     * the pager stops loading.
     */
    val refreshing = mutableStateOf(false)
    /**
     * Each page request goes through fetchMyList with the page number and the page size.
     */
    val pagination: PaginationImpl<Int, WatchHistoryUIModel> = createPaginationWithSelf(viewModelScope) { _, page, pageSize ->
        fetchMyList(page, pageSize)
    }

    /**
     * The Removing menu item only turns remove mode on; it is turned off by cancelRemoving or by a
     * successful delete.
     */
    override fun createInitialState() = ActionsUiModel(
        removing = MenuItem2.Removing { setRemoving(true) }
    )

    private val removing = MutableStateFlow(false)
    val removingFlow = removing.asStateFlow()
    /**
     * The set is created on first read and changed in place, so its changes reach observers only
     * through hasSelection and the item copies written into the pager.
     */
    private val selectedIdsDelegate = lazy { hashSetOf<Long>() }
    val selectedIds by selectedIdsDelegate
    private val hasSelection = MutableStateFlow(false)
    val hasSelectionFlow = hasSelection.asStateFlow()
    /**
     * Emits true each time a selection is refused because 20 ids are already chosen.
     */
    private val removeLimitEvents = MutableSharedFlow<Boolean>()
    val limitEvents = removeLimitEvents.asSharedFlow()

    /** Grid keys of the loaded items; they start over with page 1, when the list does. */
    private val listKeys = UniqueKeyGenerator<Long>()

    private suspend fun fetchMyList(
        page: Int,
        pageSize: Int
    ): LoadResult<Int, WatchHistoryUIModel> {
        if (page == 1) listKeys.reset()
        // A Success with null data counts as an empty page, and an Error becomes an ErrorResult
        // carrying its exception.
        return when (val result = userRepository.getLastWatchedMedias(page, pageSize) as APIResult<List<WatchHistoryDataModel>?>) {
            is APIResult.Success -> {
                val data = result.data ?: emptyList()
                val watches = data.map { dto ->
                    WatchHistoryUIModel(
                        mediaId = dto.mediaId,
                        caption = dto.caption.orEmpty(),
                        key = listKeys.generateUniqueKey(dto.mediaId),
                        imageUrl = dto.imageUrl?.toAbsoluteUrl(),
                        mediaType = dto.mediaType,
                        watchHistoryId = dto.watchHistoryId.orEmpty(),
                        contentPlayAccessType = dto.contentPlayAccessType,
                        selected = dto.mediaId in selectedIds
                    )
                }

                // A full page means more may follow: with pageSize 20, 20 rows on page 3 give next
                // key 4, while 19 rows give a null next key.
                val hasNext = data.count() >= pageSize
                val nextPageNumber = if (hasNext) page + 1 else null

                LoadResult.PageResult(key = nextPageNumber, data = watches)
            }

            is APIResult.Error -> LoadResult.ErrorResult(result.e)
        }
    }

    fun loadInitialPage(value: Int) {
        // Once the model is active, later calls are ignored unless isFirstLoad holds, so a new
        // value alone does not reconfigure the pager.
        if (isActive && !isFirstLoad) return
        // Stored before the pager is configured so that pullToRefresh can replay the same value.
        pageToLoad = value
        runOrQueue("initPager") { pagination.updateConfig(PagingConfig(1, value, 3, 3), true) }
        isActive = true
    }

    fun pullToRefresh() {
        viewModelScope.launch {
            refreshing.value = true
            pageToLoad?.let(::loadInitialPage)
            // Polls every 500 ms and stops at the first check that finds the pager not Loading, so
            // refreshing stays true for at least half a second.
            while (true) {
                delay(500)
                if (pagination.loadState !is LoadState.Loading<*>) {
                    break
                }
            }
            refreshing.value = false
        }
    }

    fun onRemovableItemClick(item: WatchHistoryUIModel) {
        val newSelectedStatus = !item.selected
        // Only adding is capped: with 20 ids chosen, a 21st is refused with a limit event, while
        // deselecting always goes ahead.
        if (newSelectedStatus && selectedIds.size >= 20) {
            viewModelScope.launch {
                removeLimitEvents.emit(true)
            }
            return
        }
        val updatedItem = item.copy(selected = newSelectedStatus)
        val id = updatedItem.mediaId
        if (updatedItem.selected) selectedIds.add(id) else selectedIds.remove(id)
        updateHasSelection()
        // The item is found by mediaId in the loaded list and replaced by its copy so the grid
        // shows the new state; if it isn't loaded, only the id set changes.
        val items = pagination.itemsFlow.list
        val index = items.indexOfFirst { it.mediaId == id }
        if (index >= 0 && index < items.size) pagination.items[index] = updatedItem
    }

    fun removeSelectedItems() {
        if (selectedIds.isEmpty()) return
        viewModelScope.launch {
            // Only selected ids present in the loaded list are sent; each row carries the mediaId,
            // the media type or an empty string, and the watchHistoryId.
            val items = pagination.itemsFlow.list.filter { it.mediaId in selectedIds }
            val models = items.map { DeleteHistoriesDataModel(it.mediaId, it.mediaType.orEmpty(), it.watchHistoryId) }
            val result = userRepository.deleteViewedMediasById(models) as APIResult<Boolean?>
            when (result) {
                is APIResult.Success -> {
                    result.data?.let { success ->
                        if (success) {
                            // The list is reloaded and the selection cleared only when the call
                            // succeeds with true; false or null keeps both the selection and
                            // remove mode.
                            pagination.reload(true)
                            setRemoving(false)
                            selectedIds.clear()
                            updateHasSelection()
                        }
                    }
                }
                else -> {}
            }
            // Errors are handed to handleApiError; a Success holding false or null shows nothing.
            if (result is APIResult.Error) {
                handleApiError(result)
            }
        }
    }

    fun setRemoving(value: Boolean) {
        removing.update { value }
    }

    private fun updateHasSelection() {
        val selectionExist = selectedIds.isNotEmpty()
        hasSelection.update {
            selectionExist
        }
    }

    /**
     * Asks the repository whether content with this access type can be played.
     */
    fun shouldShowFreeBadge(accessType: ContentPlayAbleAccessType): Boolean = userRepository.canAccessContent(accessType)

    // The names the screen reads: the action bar's model, the remove mode and its selection, the
    // pull-to-refresh state and handlers.
    val actions get() = state
    val hasRemovableItems get() = hasSelectionFlow
    val removingStarted get() = removingFlow
    val isRefreshing: Boolean get() = refreshing.value
    fun refresh() = pullToRefresh()
    fun onActionClick(action: MenuItem2) = action.perform()
    fun cancelRemoving() = setRemoving(false)
}
