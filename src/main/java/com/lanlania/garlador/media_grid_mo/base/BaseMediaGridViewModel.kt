package com.lanlania.garlador.media_grid_mo.base

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.garlador.model.APIResult
import com.garlador.model.MediaBaseModel
import com.garlador.model.media.CastDataModel
import com.garlador.model.media.EpisodeDataModel
import com.garlador.model.media.ExclusiveDubDataModel
import com.garlador.model.media.HighlightDataModel
import com.garlador.model.media.LatestEpisodeDataModel
import com.garlador.model.media.MediaDataModel
import com.garlador.model.media.PostGroupDataModel
import com.garlador.model.media.RecommendedBriefMediaModel
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.common.model.PlayButtonState
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.utils.pagination.LoadResult
import com.lanlania.garlador.utils.pagination.LoadState
import com.lanlania.garlador.utils.pagination.PagingConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.theme2.Screen

/**
 * A base ViewModel for the media grid screens.
 *
 * This class provides common functionality for the media grid, including data loading, pagination,
 * and pull-to-refresh.
 *
 * @param userRepository A repository for accessing user-related data.
 */
abstract class BaseMediaGridViewModel(
    val userRepository: UserLocalDataSource
) : BaseViewModel() {

    /**
     * Request parameters for the grid. The pager this class builds is what reads them.
     */
    var categoryId: String? = null
    var sortOrder: String? = null
    var searchQuery: String? = null
    var genreName: String? = null
    var sourceTitle: String? = null
    var pageIndex: Int? = null

    var lastRequestToken: String? = null
    var lastRequestKey: String? = null

    val _isRefreshing = mutableStateOf(false)

    val _navigationEvents = MutableSharedFlow<Screen>()
    val navigationEventsFlow = _navigationEvents.asSharedFlow()
    val reloadEvents = MutableSharedFlow<Pair<Long, PlayButtonState>>()

    /**
     * Reports the error, stops the refresh indicator and wraps the error in a load result.
     *
     * @param result The failed API result.
     */
    fun errorLoadResult(result: APIResult.Error): LoadResult.ErrorResult<Int, MediaBaseModel> {
        // Clears the refresh flag so that a failed reload does not leave the indicator spinning.
        handleApiError(result)
        _isRefreshing.value = false
        return LoadResult.ErrorResult(result.e)
    }

    companion object {
        // Only a page of at least 16 items leads to a next page.
        fun buildPage(
            pageNumber: Int,
            items: List<MediaBaseModel>?
        ): LoadResult.PageResult<Int, MediaBaseModel> {
            // A full page of 16 or more items points to the next page. For example, page 3 with 16
            // items gives next key 4. With 15 items or null items the key is null and paging
            // stops. Null items become an empty page.
            val nextKey = if ((items?.size ?: 0) >= 16) pageNumber + 1 else null
            return LoadResult.PageResult(nextKey, items.orEmpty())
        }
    }

    fun initPager(force: Boolean) {
        // Loads only the first time unless forced. The flag is set once the load is queued, not
        // when it finishes.
        if (!isActive || force) {
            runOrQueue("initMediaGridPager") {
                pagination.updateConfig(pagination.config ?: PagingConfig(1, 16, 3, 3), true)
            }
            isActive = true
        }
    }

    fun navigateTo(destination: Screen) {
        // A shared flow with no replay or buffer drops the event when nothing is collecting.
        viewModelScope.launch { _navigationEvents.emit(destination) }
    }

    /**
     * A grid card was clicked: casts open their page, highlights their story, and every other
     * item its detail page under its own type (an episode under "Episode").
     */
    fun onItemClick(item: MediaBaseModel) {
        when (item) {
            is CastDataModel -> navigateTo(Screen.CastScreenScreen(item.castId))
            is HighlightDataModel -> navigateTo(Screen.HighlightScreen(item.id, item.payloadKey ?: genreName))
            is MediaDataModel -> navigateTo(Screen.MediaDetailScreen(item.id.toString(), item.type))
            is EpisodeDataModel -> navigateTo(Screen.MediaDetailScreen(item.id.toString(), item.type ?: "Episode"))
            is LatestEpisodeDataModel -> navigateTo(Screen.MediaDetailScreen(item.id.toString(), item.type ?: "Episode"))
            is ExclusiveDubDataModel -> navigateTo(Screen.MediaDetailScreen(item.id.toString(), item.type))
            is PostGroupDataModel -> navigateTo(Screen.MediaDetailScreen(item.id.toString(), item.type))
            is RecommendedBriefMediaModel -> navigateTo(Screen.MediaDetailScreen(item.id.toString(), item.type))
            else -> {}
        }
    }

    /** Cards of content the profile may play under its plan carry the free badge. */
    fun shouldShowFreeBadge(accessType: ContentPlayAbleAccessType): Boolean = userRepository.canAccessContent(accessType)

    fun pullToRefresh() {
        // Ignores a pull while a refresh is already running.
        if (_isRefreshing.value) return
        viewModelScope.launch {
            _isRefreshing.value = true
            initPager(true)
            // Keeps the indicator on for at least 500 ms, then checks every 500 ms until the pager
            // leaves Loading.
            delay(500)
            while (pagination.loadState is LoadState.Loading<*>) {
                delay(500)
            }
            _isRefreshing.value = false
        }
    }

    abstract val pagination: PaginationImpl<Int, MediaBaseModel>

}
