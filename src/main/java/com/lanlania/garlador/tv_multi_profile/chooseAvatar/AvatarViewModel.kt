package com.lanlania.garlador.tv_multi_profile.chooseAvatar

import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.xi.b
import com.microsoft.clarity.yi.c
import com.microsoft.clarity.yi.d
import com.garlador.model.APIResult
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.launch

class AvatarViewModel(private var repository: b) : BaseViewModel() {

    private var avatarGroupList = com.microsoft.clarity.nk.b<List<d>>()
    private var avatarList = com.microsoft.clarity.nk.b<Pair<Long, List<c>>>()

    fun getAvatarGroupList(): com.microsoft.clarity.nk.b<List<d>> = avatarGroupList
    fun loadAvatarGroups(pageNumber: Int) {
        viewModelScope.launch {
            // Asks for 20 per page. A successful result with null data leaves the value unchanged,
            // so observers get nothing.
            when (val result = repository.q(pageNumber, 20)) {
                is APIResult.Success -> {
                    result.data?.let {
                        avatarGroupList.value = it
                    }
                }

                is APIResult.Error -> {
                    showError(result)
                }
            }
        }
    }

    fun loadAvatars(groupId: Long, pageNumber: Int) {
        viewModelScope.launch {
            when (val result = repository.J0(groupId, pageNumber, 20)) {
                is APIResult.Success -> {
                    result.data?.let {
                        // Pairs the avatars with groupId because every group shares this one
                        // holder. The fragment can then match each response to its row.
                        avatarList.value = Pair(groupId, it)
                    }
                }

                is APIResult.Error -> {
                    showError(result)
                }
            }
        }
    }

    fun getAvatarList(): com.microsoft.clarity.nk.b<Pair<Long, List<c>>> = avatarList
}
