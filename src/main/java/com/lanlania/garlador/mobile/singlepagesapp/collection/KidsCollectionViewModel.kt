/*
 * Backs a collection screen. loadPostGroup fetches a post group by slug, publishes it as
 * CollectionUiState and keeps the slug from the response. mediaPager pages that group's media, 16
 * items per request, by postGroupId, so postGroupId must be set before the first load. The loader
 * copies each requested key into the shared page field before loadMediaPage reads it, and refresh
 * resets that field to 1. Navigation events go out through a shared flow, and canPlay defers to
 * the local user source.
 */
package com.lanlania.garlador.mobile.singlepagesapp.collection

import androidx.lifecycle.viewModelScope
import model.CollectionUiState
import model.toCollectionUiState
import com.garlador.model.media.PostGroupDataModel
import com.garlador.repository.postgroup.PostGroupRepository
import com.garlador.repository.media.MediaRepository
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.utils.pagination.PagingConfig
import com.garlador.model.APIResult
import com.garlador.model.MediaBaseModel
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.common_app.compose.utils.paging.createPagination
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.utils.pagination.LoadState
import com.lanlania.garlador.utils.pagination.LoadResult
import com.lanlania.garlador.utils.pagination.PageLoader
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class KidsCollectionViewModel(
    private val postGroupRepository: PostGroupRepository,
    private val mediaRepository: MediaRepository,
    private val userRepository: UserLocalDataSource
) : BaseViewModel() {

    private val uiStateFlow = MutableStateFlow(CollectionUiState())
    val uiState = uiStateFlow.asStateFlow()

    /**
     * With no replay, a destination emitted while nothing collects is dropped rather than
     * delivered later.
     */
    private val destinationFlow = MutableSharedFlow<CollectionDestination>()
    val destinations = destinationFlow.asSharedFlow()

    /**
     * Shared by the page loader, loadMediaPage, createPageRequest and resetPage; it holds the last
     * requested key.
     */
    private var page:Int = 1

    val mediaPager = createPagination(viewModelScope, object : PageLoader<Int, MediaBaseModel> {
        override suspend fun load(key: Int, loadSize: Int): LoadResult<Int, MediaBaseModel> {
            // loadMediaPage reads page rather than key, so this assignment must come first.
            page = key
            return loadMediaPage()
        }
    })

    var slug:String? = null
        private set

    var postGroupId:Long = 0

    private fun createPageRequest(): PagingConfig<Int> {
        // The start key is the current page, which refresh has just reset to 1.
        return PagingConfig(page, 16, 3, 3)
    }

    private suspend fun loadMediaPage(): LoadResult<Int, MediaBaseModel> {
        val apiResult = postGroupRepository.getPostGroup(page, 16, postGroupId.toString())

        return when (apiResult) {
            is APIResult.Success -> {
                val data = apiResult.data ?: listOf()
                // A full page of 16 on page 2 gives nextKey 3; 10 items, or null data treated as
                // empty, give null and paging stops.
                val nextKey = if (data.size < 16) null else page +1
                LoadResult.PageResult(nextKey, data)
            }
            is APIResult.Error -> LoadResult.ErrorResult(apiResult.e)
        }
    }




    private fun initUiState(data: PostGroupDataModel){
        viewModelScope.launch {
            uiStateFlow.emit(data.toCollectionUiState())
        }
    }


    fun loadPostGroup(slug:String?){
        viewModelScope.launch {
            // A null slug is sent as an empty string.
            val apiResult = postGroupRepository.getSinglePostGroup(slug.orEmpty())
            if (apiResult is APIResult.Success){
                apiResult.data?.let { data-> initUiState(data) }
                // Taken from the response, so it becomes null when the data is null.
                this@KidsCollectionViewModel.slug = apiResult.data?.slug
            }else if(apiResult is APIResult.Error){
                handleApiError(apiResult)
            }
        }
    }

    // Reloads from the first page only when nothing is shown and loading has failed.
    fun refresh(){
        if (isListEmpty()) {
            resetPage()
            mediaPager.updateConfig(createPageRequest(), true)
        }
    }

    private fun resetPage(){
        if (page != 1) page = 1
    }

    private fun isListEmpty(): Boolean {
        // Both must hold: an empty list that is still loading or has loaded counts as not empty.
        return mediaPager.getPagingSource().isEmpty() && mediaPager.loadState is LoadState.Failed<*>
    }


    fun navigateToMediaDetail(destination: CollectionDestination) {
        viewModelScope.launch {
            destinationFlow.emit(destination)
        }
    }

    fun canPlay(contentPlayAbleAccessType: ContentPlayAbleAccessType?): Boolean =
        userRepository.canAccessContent(contentPlayAbleAccessType ?: ContentPlayAbleAccessType.None)

}
