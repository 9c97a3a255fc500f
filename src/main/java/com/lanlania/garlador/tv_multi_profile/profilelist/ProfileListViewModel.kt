/*
 * Loads profile previews from the local user data source in viewModelScope and publishes the
 * response to profileListLiveData. It also records which profile is both kid and default in
 * preferences as kidId. Failures go to handleApiError, and editMode is plain state that the
 * fragment reads and sets.
 */
package com.lanlania.garlador.tv_multi_profile.profilelist

import androidx.lifecycle.viewModelScope
import com.garlador.repository.user.UserLocalDataSource
import com.garlador.repository.user.model.ProfileDataModelRsp
import com.garlador.model.APIResult
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.launch

class ProfileListViewModel(
    private val profileRepository: UserLocalDataSource,
    private val preferences: com.lanlania.garlador.local.sharedPreference.GarladorPreferences
) : BaseViewModel() {

    var editMode = false

    val profileListLiveData = livedata.LiveValue<ProfileDataModelRsp>()

    fun fetchProfileList() {
        viewModelScope.launch {
            when (val result = profileRepository.fetchPreviews()) {
                is APIResult.Success -> {
                    // The response is published before the kid lookup, so observers get it even
                    // when no kid profile matches; a null data field is posted as null.
                    profileListLiveData.value = result.data
                    //  ذخیره پروفایل کودک در صورتی که کودک و پیش‌فرض باشد
                    val kidProfile = result.data?.profileList?.find {
                        it.isKid == true && it.isDefault == true
                    }

                    kidProfile?.let { preferences.kidId = it.profileId.toString() }
                }
                is APIResult.Error -> handleApiError(result)
            }
        }
    }

}
