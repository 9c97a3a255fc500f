/*
 * Serves the liked media list as a paged grid source and owns its sort menu state. Pages come from
 * the user repository in the chosen sort order, newest first by default, and are mapped to grid
 * items whose keys start over each time page 1 is fetched. A collector on the pagination adds the
 * sort menu once more than one item is loaded and removes it otherwise. Applying a sort stores it
 * and reloads. loadPage configures and starts the pager.
 */
package com.lanlania.garlador.own_list_mo.common.liked_list

import app.compose.ActionViewModel
import app.compose.ActionsUiModel
import app.compose.MenuItem2
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.garlador.model.APIResult
import com.garlador.repository.user.UserLocalDataSource
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.garlador.model.media.MediaDataModel
import com.garlador.model.sort.Sort
import com.lanlania.garlador.common.utils.toAbsoluteUrl
import com.lanlania.garlador.common_app.compose.utils.paging.createPaginationWithSelf
import com.lanlania.garlador.common_app.compose.utils.paging.hasData
import com.lanlania.garlador.common_app.compose.utils.paging.toFlow
import com.lanlania.garlador.utils.UniqueKeyGenerator
import com.lanlania.garlador.utils.pagination.LoadResult
import com.lanlania.garlador.utils.pagination.LoadState
import com.lanlania.garlador.utils.pagination.PagingConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LikedListViewModel(
    private val userRepository: UserLocalDataSource,
) : ActionViewModel() {
    /**
     * Starts with a sort menu in place; the collector in init removes it once a loaded emission
     * holds at most one item.
     */
    override fun createInitialState(): ActionsUiModel {
        return ActionsUiModel(sorting = MenuItem2.Sorting(apply = ::onApplySorting))
    }

    private val initialPage = 1
    /**
     * Null until loadPage runs; pullToRefresh reuses this page.
     */
    private var selectedPage: Int? = null
    private val isRefreshing = mutableStateOf(false)

    /**
     * Configures the pager for the given page only when not yet active or on first load; otherwise
     * the call changes nothing.
     */
    fun loadPage(page: Int) {
        if (!isActive || isFirstLoad) {
            selectedPage = page
            runOrQueue("initPager") { pagination.updateConfig(PagingConfig(1, page, 3, 3), true) }
            isActive = true
        }
    }

    /** Grid keys of the loaded items; they start over with page 1, when the list does. */
    private val listKeys = UniqueKeyGenerator<Long>()

    /**
     * The loader ignores its first argument and fetches the requested page at the requested size.
     */
    val pagination = createPaginationWithSelf<Int, LikedItemUiModel>(
        viewModelScope,
    ) { _, page, pageSize ->
        fetchLikedList(page, pageSize)
    }

    init {
        viewModelScope.launch {
            pagination.toFlow().collect {
                // Emissions without data leave the sort menu as it is.
                if (!it.hasData) return@collect
                // Sorting is offered only while the list holds more than one item.
                val size = pagination.items.size
                // With 2 items the menu is added if missing; with 1 item it is removed; with 0
                // items the earlier check has already returned.
                if (size > 1) {
                    if (this@LikedListViewModel.currentState().sorting == null) {
                        mutableState.update {
                            it.withSorting(MenuItem2.Sorting(apply = ::onApplySorting))
                        }
                    }
                } else if (this@LikedListViewModel.currentState().sorting != null) {
                    mutableState.update {
                        it.withSorting(null)
                    }
                }
            }
        }
    }

    /**
     * The sort is stored before the reload because fetchLikedList reads it from state on every
     * page request.
     */
    fun onApplySorting(sorting: MenuItem2.Sorting) {
        mutableState.update { it.withSorting(sorting) }
        pagination.reload(true)
    }

    /**
     * Keeps the refresh flag on for at least 500 ms, then polls every 500 ms until the pager
     * leaves the Loading state.
     */
    fun pullToRefresh() {
        viewModelScope.launch {
            isRefreshing.value = true
            selectedPage?.let { loadPage(it) }
            delay(500)
            while (pagination.loadState is LoadState.Loading<*>) {
                delay(500)
            }
            isRefreshing.value = false
        }
    }

    private suspend fun fetchLikedList(
        page: Int,
        pageSize: Int,
    ): LoadResult<Int, LikedItemUiModel> {
        // Clearing the generator on page 1 keeps keys from an earlier load from carrying into the
        // new list.
        if (page == 1) listKeys.reset()
        return when (val result = userRepository.getLikedMediasFiltered(
            pageIndex = page,
            pageSize = pageSize,
            sort = mutableState.value.sorting?.sort ?: Sort.NewestToOldest
        ) as APIResult<List<MediaDataModel>?>) {
            is APIResult.Error -> LoadResult.ErrorResult(result.e)
            is APIResult.Success -> {
                // A null body counts as an empty page.
                val items = result.data ?: emptyList()
                val resultList = items.map {
                    LikedItemUiModel(
                        title = it.caption ?: "",
                        id = it.id,
                        key = listKeys.generateUniqueKey(it.id),
                        imageUrl = it.imageURL?.toAbsoluteUrl() ?: "",
                        type = it.type,
                        contentPlayAccessType = it.contentPlayAccessType
                    )
                }
                // A full page means more may follow: with pageSize 3, three items give next key
                // page + 1, while two or zero items end the list with null.
                LoadResult.PageResult(
                    key = if (resultList.size >= pageSize) page + 1 else null,
                    data = resultList
                )
            }
        }
    }

    /**
     * Backed by Compose state, so readers in composition recompose when a refresh starts or ends.
     */
    val refreshing: Boolean
        get() = isRefreshing.value

    /**
     * Delegates the decision entirely to the repository's canAccessContent for this type.
     */
    fun shouldShowFreeBadge(accessType: ContentPlayAbleAccessType): Boolean = userRepository.canAccessContent(accessType)
}
