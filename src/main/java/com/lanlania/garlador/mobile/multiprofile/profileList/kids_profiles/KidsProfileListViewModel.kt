/*
 * Loads the account's profiles, keeps the full response, and exposes only the kids profiles as UI
 * models in a snapshot list. A selection is matched back to its full data model through the stored
 * response and emitted on a conflated channel read as selectedProfileFlow, so selectProfile does
 * nothing until getProfiles has succeeded once. resultChannel is public so screen code can send to
 * it directly, and each flow delivers every value to only one collector.
 */
package com.lanlania.garlador.mobile.multiprofile.profileList.kids_profiles

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.garlador.model.APIResult
import com.garlador.repository.user.UserLocalDataSource
import com.garlador.repository.user.model.MultiProfileDataModel
import com.garlador.repository.user.model.ProfileDataModelRsp
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import com.lanlania.garlador.mobile.multiprofile.profileList.adult.toUiModel
import app.di.results.ProfileListItem

class KidsProfileListViewModel(private val userRepository: UserLocalDataSource) : BaseViewModel() {

    /**
     * Holds the full response, adult profiles included, because selectProfile searches this rather
     * than profiles. A failed reload keeps the previous response.
     */
    var profileListRsp: ProfileDataModelRsp? = null
    val profiles = SnapshotStateList<ProfileListItem.UserProfileUiModel>()

    /**
     * CONFLATED keeps only the latest unread pair, so trySend never fails for lack of room and a
     * newer selection replaces one that has not been collected.
     */
    private val selectedProfileChannel = Channel<Pair<MultiProfileDataModel?, Boolean>>(Channel.CONFLATED)
    val selectedProfileFlow = selectedProfileChannel.receiveAsFlow()
    val resultChannel = Channel<Pair<MultiProfileDataModel?, Boolean>>(Channel.CONFLATED)
    val resultFlow = resultChannel.receiveAsFlow()
    val isLoading = mutableStateOf(false)

    /**
     * Loads the account's profiles and lists its kids profiles. A failure goes to the base error
     * handling and leaves the shown list as it was.
     */
    fun getProfiles() {
        viewModelScope.launch {
            isLoading.value = true
            when (val result = userRepository.fetchPreviews()) {
                is APIResult.Success -> {
                    profileListRsp = result.data
                    profiles.clear()
                    // isKid == true drops profiles whose flag is false or null, and a null data or
                    // profileList gives an empty list.
                    profiles.addAll(result.data?.profileList.orEmpty().filter { it.isKid == true }.map { it.toUiModel() })
                }
                is APIResult.Error -> handleApiError(result)
            }
            isLoading.value = false
        }
    }

    fun selectProfile(model: ProfileListItem, isFromKids: Boolean) {
        if (model !is ProfileListItem.UserProfileUiModel) return
        val data = profileListRsp ?: return
        // The null check stops a profile with no id from matching. For a model with id X, the
        // first profile whose profileId is X is sent, and if none matches nothing is sent.
        val mtpd = data.profileList?.find { it.profileId != null && it.profileId == model.id }
            ?: return
        selectedProfileChannel.trySend(mtpd to isFromKids)
    }
}
