/*
 * Holds the profile list screen's state and turns user actions into events. getProfilesList fills
 * profiles from the repository, and canAddProfile derives the add entry from that list and the
 * stored response. onProfileItemClick sends either navigation requests on actionFlow or selected
 * profiles on eventFlow, depending on whether enterEditMode has set isRefreshing.
 */
package com.lanlania.garlador.mobile.multiprofile.profileList.adult

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.garlador.model.APIResult
import com.garlador.repository.user.UserLocalDataSource
import com.garlador.repository.user.model.MultiProfileDataModel
import com.garlador.repository.user.model.ProfileDataModelRsp
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.local.sharedPreference.SharedPreferenceManager
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.di.results.ProfileListItem
import com.lanlania.garlador.common.constant.AuthenticationRequestReason

class ProfileListViewModel (
    val userRepository: UserLocalDataSource,
    private val sharedPreferenceManager: SharedPreferenceManager,
) : BaseViewModel() {
    var profile: ProfileDataModelRsp? = null


    /**
     * Unlimited buffer: every selected profile is kept until it is collected. receiveAsFlow hands
     * each value to only one collector.
     */
    private val eventChannel = Channel<MultiProfileDataModel>(Channel.UNLIMITED)
    val eventFlow = eventChannel.receiveAsFlow()

    /**
     * Conflated: a navigation request not yet collected is replaced by a newer one, so only the
     * latest survives.
     */
    private val actionChannel = Channel<ProfileListNavigation>(Channel.CONFLATED)
    val actionFlow = actionChannel.receiveAsFlow()

    val isLoading = mutableStateOf(false)

    val profiles = SnapshotStateList<ProfileListItem.UserProfileUiModel>()

    val isRefreshing = mutableStateOf(false)
    val isEditMode = mutableStateOf(false)

    /**
     * Recomputed when profiles changes; profile is a plain field and is only read at that time.
     * With an empty list the result is empty. With profiles present and an insertable count of 2,
     * it holds AddMoreButton. A null count is treated as 0, which gives an empty result.
     */
    val canAddProfile = derivedStateOf {
        val profile = profiles
            .firstOrNull()?.takeIf { (this@ProfileListViewModel.profile?.insertableProfileCount ?: 0) > 0 }
        return@derivedStateOf if (profile == null) {
            persistentListOf()
        } else {
            persistentListOf(ProfileListItem.AddMoreButton)
        }

    }

    /**
     * Loads the account's profiles. The list shown is rebuilt from the answer; a failure goes to
     * the base error handling and leaves the shown list as it was.
     */
    fun getProfilesList() {
        viewModelScope.launch {
            isLoading.value = true
            when (val result = userRepository.fetchPreviews()) {
                is APIResult.Success -> {
                    // Set before profiles is rewritten, so canAddProfile, recomputed from the new
                    // list, already sees this response's count. A null data clears the list.
                    profile = result.data
                    val items = result.data?.profileList.orEmpty().map { it.toUiModel() }
                    profiles.clear()
                    profiles.addAll(items)
                }
                is APIResult.Error -> handleApiError(result)
            }
            isLoading.value = false
        }
    }

    /**
     * In the editable list a profile opens its editing; otherwise it is chosen. The add item asks
     * for authentication before a new profile is made.
     */
    fun onProfileItemClick(item: ProfileListItem) {
        when (item) {
            ProfileListItem.AddMoreButton -> actionChannel.trySend(
                ProfileListNavigation.NavigateToAuthenticationOptionsFragment(AuthenticationRequestReason.AddNewProfile)
            )
            is ProfileListItem.UserProfileUiModel -> {
                if (isRefreshing.value) {
                    actionChannel.trySend(ProfileListNavigation.NavigateToEditProfileFragment(item.id))
                } else {
                    // Selection sends the repository model whose id matches, not the UI item; with
                    // no loaded response or no match, nothing is sent.
                    profile?.profileList?.firstOrNull { it.profileId == item.id }?.let { eventChannel.trySend(it) }
                }
            }
        }
    }

    fun enterEditMode() {
        isRefreshing.value = true
    }

    fun exitEditMode() {
        isRefreshing.value = false
        // Leaving edit mode always fetches the list again.
        getProfilesList()
    }
}

/** A profile of the account as the profile lists show it (the adult and the kids list). */
fun MultiProfileDataModel.toUiModel() = ProfileListItem.UserProfileUiModel(
    id = profileId ?: 0L,
    username = caption.orEmpty(),
    age = ageRangeValue,
    isLocked = isLock == true,
    imageUrl = avatarDataClass?.picturePath
)
