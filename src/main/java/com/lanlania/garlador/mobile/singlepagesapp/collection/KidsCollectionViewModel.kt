package com.lanlania.garlador.mobile.singlepagesapp.collection

import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.ar.f as UiState
import com.microsoft.clarity.ar.g as UiStateMapper
import com.microsoft.clarity.gl.d0 as PostGroup
import com.microsoft.clarity.oj.b as PostGroupRepository
import com.microsoft.clarity.jj.b as MediaRepository
import com.microsoft.clarity.vj.b as UserRepository
import com.microsoft.clarity.wq.b as Destination
import com.microsoft.clarity.wu.a as PageRequest
import com.garlador.model.APIResult
import com.garlador.model.MediaBaseModel
import com.lanlania.garlador.common.model.ContentPlayAbleAccessType
import com.lanlania.garlador.common_app.compose.utils.paging.createKeyedPager
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.utils.pagination.LoadingState
import com.lanlania.garlador.utils.pagination.PagingResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class KidsCollectionViewModel(
    private val postGroupRepository: PostGroupRepository,
    private val mediaRepository: MediaRepository,
    private val userRepository: UserRepository
) : BaseViewModel() {

    private val uiStateFlow = MutableStateFlow(UiState())
    val uiState = uiStateFlow.asStateFlow()

    /**
     * With no replay, a destination emitted while nothing collects is lost.
     */
    private val destinationFlow = MutableSharedFlow<Destination>()
    val destinations = destinationFlow.asSharedFlow()

    private var page:Int = 1

    val mediaPager = createKeyedPager(viewModelScope){ _, pageNumber, _ ->
        page = pageNumber
        loadMediaPage()
    }

    var slug:String? = null
        private set

    var postGroupId:Long = 0

    private fun createPageRequest(): PageRequest<Int> {
        return PageRequest(page, 16,3)
    }

    private suspend fun loadMediaPage(): PagingResult<Int, MediaBaseModel> {
        // The page size 16 must match the threshold below and createPageRequest.
        val apiResult = postGroupRepository.x0(postGroupId.toString(), page, 16)

        return when (apiResult) {
            is APIResult.Success -> {
                // Null data counts as an empty page, which also ends paging.
                val data = apiResult.data ?: listOf()
                // A page shorter than the page size of 16 ends paging. A full page asks for the
                // next one, so 16 items on page 2 give next key 3, while 10 items give null.
                val nextKey = if (data.size < 16) null else page +1
                PagingResult.Success(nextKey, data)
            }
            is APIResult.Error -> PagingResult.Error(apiResult.e)
        }
    }




    private fun initUiState(data: PostGroup){
        viewModelScope.launch {
            uiStateFlow.emit(UiStateMapper.b(data))
        }
    }


    fun loadPostGroup(slug:String?){
        viewModelScope.launch {
            val apiResult = postGroupRepository.P0(slug.orEmpty())
            if (apiResult is APIResult.Success){
                apiResult.data?.let { data-> initUiState(data) }
                // Runs only on success, and sets slug to null when data is null.
                this@KidsCollectionViewModel.slug = apiResult.data?.slug
            }else if(apiResult is APIResult.Error){
                handleError(apiResult)
            }
        }
    }

    // Reloads from the first page only when nothing is shown and loading has failed.
    fun refresh(){
        if (isListEmpty()) {
            resetPage()
            mediaPager.b(createPageRequest())
        }
    }

    private fun resetPage(){
        if (page != 1) page = 1
    }

    private fun isListEmpty(): Boolean {
        // Both conditions are needed, so a non-empty list or a load that has not failed is left as
        // is.
        return mediaPager.e().isEmpty() && mediaPager.c() is LoadingState.Error
    }


    fun navigateToMediaDetail(destination: Destination) {
        viewModelScope.launch {
            destinationFlow.emit(destination)
        }
    }

    fun canPlay(contentPlayAbleAccessType: ContentPlayAbleAccessType?): Boolean =
        userRepository.i1(contentPlayAbleAccessType)

}
