/*
 * Turns repository pages of avatars and avatar groups into UI models for the screen's pagers, and
 * reports screen actions as one-off events. Group pages reach loadAvatarGroup through
 * LoadAvatarGroupLoader and avatarGroupPager, while AvatarRowPageLoader calls fetchRowAvatarList
 * for each row. Failed calls go to handleApiError and come back as an error result.
 */
package com.lanlania.garlador.mobile.multiprofile.chooseAvatar

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.viewModelScope
import com.garlador.model.APIResult
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.common_app.compose.utils.paging.PagingStateSource
import com.lanlania.garlador.common_app.compose.utils.paging.createPagination
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.utils.pagination.LoadResult
import com.lanlania.garlador.utils.pagination.PageLoader
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.avatar.AvatarGroupUiModel
import app.avatar.AvatarUiModel

class AvatarViewModel(
    private val userRepository: UserLocalDataSource,
) : BaseViewModel() {

    /**
     * With no replay and no buffer, an event emitted while nothing collects is dropped, and emit
     * waits until every current collector has taken it.
     */
    private val events = MutableSharedFlow<ChooseAvatarEvent>()
    val eventFlow = events.asSharedFlow()



    internal suspend fun fetchRowAvatarList(profileId:Long, page: Int, pageSize: Int): LoadResult<Int, AvatarUiModel>{
        val response = userRepository.getAvatarList(profileId,page ,  pageSize)
        return when (response) {
            is APIResult.Error -> {
                handleApiError(response)
                LoadResult.ErrorResult(response.e)
            }
            is APIResult.Success -> {
                val notificationsData = response.data ?: emptyList()
                // A page shorter than the requested size is the last one.
                val nextKey = if (notificationsData.size < pageSize) null else page + 1
                // The next-key check counts DTOs before entries without a profileAvatarId are
                // dropped here. With pageSize 10 and 10 DTOs, two of them lacking an id, the page
                // holds 8 items but still points to page + 1. Null data counts as an empty, final
                // page.
                val items = notificationsData.mapNotNull { dto ->
                    AvatarUiModel(
                        id = dto.profileAvatarId ?: return@mapNotNull null,
                        imagePath = dto.picturePath,
                    )
                }

                LoadResult.PageResult(nextKey, items)
            }
        }
    }
    private suspend fun loadAvatarGroup(page: Int, pageSize: Int): LoadResult<Int, AvatarGroupUiModel> {
        val response = userRepository.getAvatarGroups( page, pageSize)
        return when (response) {
            is APIResult.Error -> {
                handleApiError(response)
                LoadResult.ErrorResult(response.e)
            }
            is APIResult.Success -> {
                val notificationsData = response.data ?: emptyList()
                // A page shorter than the requested size is the last one.
                val nextKey = if (notificationsData.size < pageSize) null else page + 1
                // Groups without an entityGroupId are skipped, and a missing caption becomes an
                // empty title.
                val items = notificationsData.mapNotNull { dto ->
                    AvatarGroupUiModel(
                        id = dto.entityGroupId ?: return@mapNotNull null,
                        title = dto.caption ?: "",
                    )
                }

                LoadResult.PageResult(nextKey, items)
            }
        }
    }

    /**
     * Built on first access and run in viewModelScope, so its loading lasts as long as the view
     * model.
     */
    val avatarGroupPager by lazy {
        createPagination(viewModelScope, LoadAvatarGroupLoader(this))
    }
    /**
     * Holds one row pager per Long key. Because it is a snapshot map, composables that read it
     * recompose when an entry is added or replaced.
     */
    val rowPagers: SnapshotStateMap<Long, PagingStateSource<Int, AvatarUiModel>> = SnapshotStateMap()

    class LoadAvatarGroupLoader(private val viewModel: AvatarViewModel) : PageLoader<Int, AvatarGroupUiModel> {
        override suspend fun load(
            page: Int,
            pageSize: Int,
        ): LoadResult<Int, AvatarGroupUiModel> {
            return viewModel.loadAvatarGroup(page, pageSize)

        }
    }

    /** Set once the group pager's config is applied, so a new view of the screen keeps it. */
    var initialized = false

    fun popBack() {
        viewModelScope.launch { events.emit(ChooseAvatarEvent.PopBack) }
    }

    fun chooseAvatar(avatar: AvatarUiModel) {
        // A missing image path is sent as an empty string because AvatarSelected takes a non-null
        // String.
        viewModelScope.launch { events.emit(ChooseAvatarEvent.AvatarSelected(avatar.id, avatar.imagePath.orEmpty())) }
    }
}
