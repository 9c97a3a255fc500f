package com.lanlania.garlador.tv_multi_profile.profilelist

import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.xi.b
import com.microsoft.clarity.yi.p
import com.garlador.model.APIResult
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.launch

class ProfileListViewModel(
    private val profileRepository: b,
    private val preferences: com.microsoft.clarity.cm.b
) : BaseViewModel() {

    /**
     * The fragment's list observer reads this to decide whether to append the add entry.
     */
    var editMode = false

    val profileListLiveData = com.microsoft.clarity.nk.b<p>()

    fun fetchProfileList() {
        viewModelScope.launch {
            when (val result = profileRepository.j()) {
                is APIResult.Success -> {
                    profileListLiveData.value = result.data
                    //  ذخیره پروفایل کودک در صورتی که کودک و پیش‌فرض باشد
                    val kidProfile = result.data?.profileList?.find {
                        it.isKid == true && it.isDefault == true
                    }

                    kidProfile?.let { preferences.e0(it.profileId.toString()) }
                }
                is APIResult.Error -> handleError(result)
            }
        }
    }

}
