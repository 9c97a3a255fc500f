/*
 * Shows the user's favorite media as a paged list that can be sorted and bulk-removed. Pagination
 * loads each page through fetchMyList, which maps repository media to MyListItemUiModel and
 * restores each item's removal check from selectedItems. The sorting and removing actions live in
 * the ActionsUiModel state: applying a sort stores it and reloads the pages, and applying remove
 * turns on remove mode. Remove mode, whether anything is selected, and requests past the selection
 * limit are exposed as flows. Pager setup reads the page index stored by initPage, so nothing is
 * configured until initPage has been called.
 */
package com.lanlania.garlador.own_list_mo.common.my_list

import app.compose.ActionViewModel
import app.compose.ActionsUiModel
import app.compose.MenuItem2
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.garlador.model.APIResult
import com.garlador.model.media.MediaDataModel
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.garlador.model.sort.Sort
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.common.utils.toAbsoluteUrl
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import com.lanlania.garlador.common_app.compose.utils.paging.createPaginationWithSelf
import com.lanlania.garlador.common_app.compose.utils.paging.hasData
import com.lanlania.garlador.common_app.compose.utils.paging.toFlow
import com.lanlania.garlador.common_app.util.KeyedSnapshotHolder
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

class MyListViewModel(
    private val userRepository: UserLocalDataSource
) : ActionViewModel() {

    /**
     * Set by pullToRefresh and kept true until pagination leaves its Loading state.
     */
    var refreshing by mutableStateOf(false)

    /** Grid keys of the loaded items; they start over with page 1, when the list does. */
    private val listKeys = UniqueKeyGenerator<Long>()

    /**
     * Every page load goes to fetchMyList; the lambda's first argument is ignored.
     */
    val pagination: PaginationImpl<Int, MyListItemUiModel> = createPaginationWithSelf(viewModelScope) { _, page, pageSize ->
        fetchMyList(page, pageSize)
    }

    /**
     * Both actions start out present; the init collector later drops sorting when one item or none
     * is loaded.
     */
    override fun createInitialState(): ActionsUiModel {
        return ActionsUiModel(
            sorting = MenuItem2.Sorting(apply = ::onApplySorting),
            removing = MenuItem2.Removing(apply = ::onApplyRemoving)
        )
    }
    /**
     * The sort comes from the current state and falls back to NewestToOldest when the sorting
     * action is absent. A null data list becomes an empty page.
     */
    private suspend fun fetchMyList(
        pageIndex: Int,
        pageSize: Int
    ): LoadResult<Int, MyListItemUiModel> {
        if (pageIndex == 1) listKeys.reset()

        val result =
            userRepository.getFavoriteMediasSorted(
                pageIndex = pageIndex,
                pageSize = pageSize,
                sort = mutableState.value.sorting?.sort ?: Sort.NewestToOldest
            ) as APIResult<List<MediaDataModel>?>
        when (result) {
            is APIResult.Success -> {
                val list = result.data?.map { item ->

                    MyListItemUiModel(
                        title = item.caption.orEmpty(),
                        id = item.id,
                        key = listKeys.generateUniqueKey(item.id),
                        imageUrl = item.imageURL?.toAbsoluteUrl().orEmpty(),
                        type = item.type,
                        contentPlayAccessType = item.contentPlayAccessType,
                        selectedToRemove = selectedItems.map[item.id] == Unit
                    )
                }.orEmpty()
                // A short page ends paging: with pageSize 3 and two items returned, the next key
                // is null. A full page on page 2 gives key 3.
                return LoadResult.PageResult(
                    key = if (list.size < pageSize) null else pageIndex + 1,
                    data = list
                )
            }

            is APIResult.Error -> {
                return LoadResult.ErrorResult(result.e)
            }

        }
    }

    /**
     * Null until initPage runs, so initPager and pullToRefresh do nothing before then.
     */
    private var pageIndex: Int? = null

    fun initPage(pageIndex: Int) {
        val page = pageIndex
        // The page index is replaced and setup is requested only while the view model is inactive
        // or on its first load. Later calls do nothing.
        if (!isActive || isFirstLoad) {
            this.pageIndex = page
            runOrQueue(
                key = "initPager",
                block = ::initPager
            )
            isActive = true

        }
    }

    private fun initPager() {
        pageIndex?.let { pagination.updateConfig(PagingConfig(1, it, 3, 3), true) }
    }


    /**
     * refreshing stays true for at least 500 ms, then polls every 500 ms until loadState is no
     * longer Loading. The first delay gives the reload time to start before the check runs.
     */
    fun pullToRefresh() {
        viewModelScope.launch {
            refreshing = true
            pageIndex?.let { initPage(it) }
            delay(500)
            while (pagination.loadState is LoadState.Loading<*>) {
                delay(500)
            }
            refreshing = false
        }
    }

    private val removeMode = MutableStateFlow(false)
    val removeModeFlow = removeMode.asStateFlow()

    private val hasSelection = MutableStateFlow(false)
    val hasSelectionFlow = hasSelection.asStateFlow()

    /**
     * Emits true when a click would go past removeSelectionLimit. With no replay, an emit while
     * nothing collects is dropped.
     */
    private val removeRequests = MutableSharedFlow<Boolean>()
    val removeRequestsFlow = removeRequests.asSharedFlow()

    /**
     * Ids checked for removal; a Unit value marks membership, and fetchMyList reads it on every
     * load.
     */
    private val selectedItems by lazy { KeyedSnapshotHolder<Long>() }

    init {
        // Sorting is offered only while more than one item is loaded
        viewModelScope.launch {
            pagination.toFlow().collect {
                if (it.hasData) {
                    // The size comes from the loaded item list, not the emitted value. For
                    // example, one item removes sorting and two restore it. The state is only
                    // updated when it would change.
                    val size = pagination.itemsFlow.list.size
                    if (size > 1) {
                        if(currentState().sorting == null)
                            mutableState.update {  state -> state.withSorting(MenuItem2.Sorting(apply = ::onApplySorting))}
                    }else{
                        if(currentState().sorting != null)
                            mutableState.update {  state -> state.withSorting(null)}
                    }
                }
            }
        }
    }

    fun onRemovableItemClick(item: MyListItemUiModel) {
        // Unchecking is always allowed. Checking is allowed only while fewer than 20 ids are
        // selected; with 20 selected, the click emits a remove request instead.
        if (item.selectedToRemove || removeSelectionLimit > selectedItems.map.size) {
            item.copy(selectedToRemove = !item.selectedToRemove).also { new ->
                if (new.selectedToRemove) {
                    selectedItems.map[new.id] = Unit
                } else {
                    selectedItems.map.remove(new.id)
                }
                updateHasSelection()

                // The updated copy replaces the loaded item with the same id. If no item matches,
                // indexOfFirst gives -1 and the list is left as is.
                val index = pagination.itemsFlow.list.indexOfFirst { it.id == new.id }
                if (index in 0..<pagination.itemsFlow.list.size) {
                    pagination.items[index] = new
                }
            }
        }else{
            viewModelScope.launch {
                removeRequests.emit(true)
            }
        }
    }

    fun removeSelectedItems() {
        // The ids are copied to a list before the launch, so the request uses the selection as it
        // was at the call.
        val removableIds = selectedItems.map.keys.toList()
        if (removableIds.isNotEmpty()) {
            viewModelScope.launch {
                when (val temp = userRepository.deleteFavoriteMedias(removableIds) as APIResult<Boolean?>) {
                    is APIResult.Success -> {
                        val isDeleted = temp.data ?: false
                        // Only a true result reloads, leaves remove mode and clears the selection.
                        // Null or false data leaves the selection and mode unchanged.
                        if(isDeleted) {
                            pagination.reload(true)
                            setRemoveMode(false)
                            selectedItems.map.clear()
                            updateHasSelection()
                        }
                    }

                    is APIResult.Error -> handleApiError(temp)
                }
            }
        }
    }


    fun shouldShowFreeBadge(accessType: ContentPlayAbleAccessType): Boolean = userRepository.canAccessContent(accessType)

    fun setRemoveMode(isRemove: Boolean) {
        removeMode.value = isRemove
    }

    private fun onApplyRemoving() {
        setRemoveMode(true)
    }

    private fun updateHasSelection() {
        hasSelection.value = selectedItems.map.size > 0
    }

    /**
     * The stored sort is what the next fetchMyList reads, so the state is updated before the
     * reload.
     */
    private fun onApplySorting(data: MenuItem2.Sorting) {
        mutableState.update {  state -> state.withSorting(data) }
        pagination.reload(false)
    }

    private companion object {
        /**
         * Maximum number of items checked for removal at once.
         */
        const val removeSelectionLimit = 20
    }

}
