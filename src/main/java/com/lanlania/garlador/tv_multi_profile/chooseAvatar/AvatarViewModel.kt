/*
 * Loads avatar groups, and the avatars of one group, from the user data source one page of 20 at a
 * time inside viewModelScope, and publishes each successful page through its own live value.
 * Avatar pages are paired with the group id they were requested for, so one observer can route
 * every result to the right row. Errors from either call go to handleApiError in the base view
 * model instead of to these values.
 */
package com.lanlania.garlador.tv_multi_profile.chooseAvatar

import androidx.lifecycle.viewModelScope
import com.garlador.repository.user.UserLocalDataSource
import com.garlador.repository.user.model.AvatarDataClass
import com.garlador.repository.user.model.AvatarGroupDataModel
import com.garlador.model.APIResult
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.launch

class AvatarViewModel(private var repository: UserLocalDataSource) : BaseViewModel() {

    private var avatarGroupList = livedata.LiveValue<List<AvatarGroupDataModel>>()
    /**
     * First is the requested group id, second is that group's page; all rows share this one value,
     * so each load replaces the previous pair.
     */
    private var avatarList = livedata.LiveValue<Pair<Long, List<AvatarDataClass>>>()

    fun getAvatarGroupList(): livedata.LiveValue<List<AvatarGroupDataModel>> = avatarGroupList
    fun loadAvatarGroups(pageNumber: Int) {
        viewModelScope.launch {
            // The page size of 20 matters outside this class: the fragment treats a page of 20 or
            // more as a sign that more avatars exist.
            when (val result = repository.getAvatarGroups(pageNumber, 20)) {
                is APIResult.Success -> {
                    // A success with null data publishes nothing, so observers get no callback for
                    // that page.
                    result.data?.let {
                        avatarGroupList.value = it
                    }
                }

                is APIResult.Error -> {
                    handleApiError(result)
                }
            }
        }
    }

    fun loadAvatars(groupId: Long, pageNumber: Int) {
        viewModelScope.launch {
            when (val result = repository.getAvatarList(groupId, pageNumber, 20)) {
                is APIResult.Success -> {
                    result.data?.let {
                        avatarList.value = Pair(groupId, it)
                    }
                }

                is APIResult.Error -> {
                    handleApiError(result)
                }
            }
        }
    }

    fun getAvatarList(): livedata.LiveValue<Pair<Long, List<AvatarDataClass>>> = avatarList
}
