/*
 * Holds state for a collection screen. getSinglePostGroupsMedia stores the group id, resets paging
 * and fetches the header group into selectedMedia. The paginator calls loadPostGroups for each
 * page; it uses the stored id and maps each result to a CollectionItem. Failures from both paths
 * go into one conflated channel, which is read as the errors flow.
 */
package com.lanlania.garlador.mobile.collection_mo

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.garlador.model.APIResult
import com.garlador.model.media.PostGroupDataModel
import com.garlador.repository.postgroup.PostGroupRepository
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.common_app.compose.utils.paging.createPagination
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.utils.pagination.LoadResult
import com.lanlania.garlador.utils.pagination.PagingConfig
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import com.lanlania.garlador.utils.pagination.PageLoader
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import model.CollectionUiState
import model.toCollectionUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import model.CollectionItem

class CollectionViewModel(
    private val postGroupRepository: PostGroupRepository, private val userRepository: UserLocalDataSource
) : BaseViewModel() {
    /**
     * Null is sent to the repository as an empty string in both requests.
     */
    var groupId: String? = null
    val loading = MutableStateFlow(false)
    val selectedMedia = mutableStateOf<PostGroupDataModel?>(null)
    /**
     * Null until the header group has loaded; after that it is the header mapped to a
     * CollectionUiState with the current loading flag.
     */
    val hasMore = derivedStateOf {
        selectedMedia.value?.toCollectionUiState(loading.value)
    }
    /**
     * The page key is the page number, which the loader forwards with the requested size.
     */
    val pagination = createPagination(viewModelScope, object : PageLoader<Int, CollectionItem> {
        override suspend fun load(key: Int, loadSize: Int) = loadPostGroups(key, loadSize)
    })
    /**
     * CONFLATED means trySend never suspends and an error not yet collected is replaced by a newer
     * one. The pair holds an id and the exception message.
     */
    private val errorEvents = Channel<Pair<Long, String?>>(Channel.CONFLATED)

    val errors = errorEvents.receiveAsFlow()

    /** Loads the collection header; the grid pages read groupId, so it is set first. */
    fun getSinglePostGroupsMedia(postGroupId: String?) {
        groupId = postGroupId
        // The grid's pages start from the first one, 20 items a page.
        pagination.updateConfig(PagingConfig(1, 20, 3, 3), true)
        viewModelScope.launch {
            // A null id is sent as an empty string. Errors use 0 as the request id.
            when (val result = postGroupRepository.getSinglePostGroup(postGroupId.orEmpty())) {
                is APIResult.Success -> selectedMedia.value = result.data
                is APIResult.Error -> errorEvents.trySend(0L to result.e.message)
                else -> {}
            }
        }
    }

    /** Cards whose content plays for free carry the free badge. */
    fun shouldShowFreeBadge(accessType: Any): Boolean = accessType == ContentPlayAbleAccessType.Free

    /**
     * Returns the next page key only when the page came back full. For example, with pageSize 20,
     * a page 1 of 20 items gives key 2, and 7 items give null, which ends paging.
     */
    private suspend fun loadPostGroups(pageNo: Int, pageSize: Int) =
        when (val res = postGroupRepository.getPostGroup(
            pageNo,
            pageSize,
            groupId ?: ""
        )) {
            is APIResult.Error -> {
                // A null or non-numeric group id is reported as 0.
                val groupId = this.groupId?.toLongOrNull() ?: 0L
                errorEvents.trySend(groupId to res.e.message)
                LoadResult.ErrorResult(res.e)
            }
            is APIResult.Success -> {
                // A null body counts as an empty page, so it ends paging whenever pageSize is
                // above zero.
                val data = res.data ?: emptyList()
                LoadResult.PageResult(
                    if (data.size >= pageSize) pageNo + 1 else null,
                    data.map {
                        CollectionItem(
                            it.id,
                            it.caption ?: "",
                            it.imageURL ?: "",
                            it.horizontalImageUrl ?: "",
                            null,
                            it.type,
                            it.contentPlayAccessType ?: ContentPlayAbleAccessType.None,
                        )
                    }
                )
            }
        }
}
