/*
 * Keeps the last profile response, turns it into items for the profile list, and resolves a tapped
 * item into a ProfileSwitchResult by finding its full record in that response. setProfileData must
 * run before selectProfile, or every selection returns Cancel. Before deciding among the
 * non-locked outcomes, selectProfile writes the chosen profile's id and kids flag to shared
 * preferences.
 */
package com.lanlania.garlador.common_app.appcommon.bottomSheets.profile

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.garlador.repository.config.ConfigStore
import com.garlador.repository.user.model.MultiProfileDataModel
import com.garlador.repository.user.model.ProfileDataModelRsp
import com.garlador.model.user.UserDataModel
import com.lanlania.garlador.local.sharedPreference.SharedPreferenceManager
import app.di.results.ProfileListItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Business logic for multi-profile selection: the profile list items,
 * profile switching logic and state management.
 * Separated from UI rendering concerns in Composables.
 */
class MultiProfileDelegate(
    private val sharedPreferenceManager: SharedPreferenceManager,
    private val configRepository: ConfigStore,
) {
    /**
     * The raw response is kept because the list items lack the kid flag and taste status that
     * selectProfile needs.
     */
    private var profileData: ProfileDataModelRsp? = null

    private val _state = MutableStateFlow<Any?>(null)
    val state: StateFlow<Any?> = _state.asStateFlow()

    // The signed-in user, set by the home and kids screens once it is loaded.
    val userData = MutableStateFlow<UserDataModel?>(null)

    // Profile items consumed directly by the LazyList.
    val profileItems: SnapshotStateList<ProfileListItem> = mutableStateListOf()

    /**
     * Rebuilds the list wholesale, so items from an earlier response never linger; null data
     * leaves it empty with no add button.
     */
    fun setProfileData(data: ProfileDataModelRsp?) {
        profileData = data
        val profileList = data?.profileList.orEmpty()
        // Null counts as 0. For example, two profiles, one without an id, and a count of 1 give
        // one user item plus the add button.
        val maxProfileId = data?.insertableProfileCount ?: 0
        profileItems.clear()
        // Profiles without an id are dropped; a missing caption becomes empty text and a missing
        // lock flag means unlocked.
        val locked = profileList.mapNotNull { currentProfile ->
            currentProfile
                .profileId
                ?.let { profile ->
                    ProfileListItem.UserProfileUiModel(
                        id = profile,
                        username = currentProfile.caption.orEmpty(),
                        age = currentProfile.ageRangeValue,
                        isLocked = currentProfile.isLock ?: false,
                        imageUrl = currentProfile.avatarDataClass?.picturePath)
                }
        }
        profileItems.addAll(locked)
        // The add button is shown only for a positive count and always comes after the user
        // profiles.
        if (maxProfileId > 0) {
            profileItems.add(ProfileListItem.AddMoreButton)
        }
    }

    /**
     * The outcomes are checked in order: Cancel for no match, NavigatePinCode for a locked
     * profile, then AddProfile, Dismiss and Refresh.
     */
    fun selectProfile(selectedProfile: ProfileListItem.UserProfileUiModel, isKidsMode: Boolean): ProfileSwitchResult {
        var selectedCards: MultiProfileDataModel? = null
        val profiles = profileData?.profileList

        if (profiles != null) {
            var i = 0
            val size = profiles.size
            while (i < size) {
                val profile = profiles[i]
                // Null ids never match, and with duplicate ids the first profile wins.
                if (profile.profileId != null && profile.profileId == selectedProfile.id) {
                    selectedCards = profile
                    break // Found the matching profile, exit loop early
                }
                i++
            }
        }

        // Cancel covers both a missing response and an id not present in it.
        val card = selectedCards
            ?: return ProfileSwitchResult.Cancel

        // The locked case returns before preferences are written, so the previously stored profile
        // stays active until the PIN step.
        if (card.isLock == true) {
            return ProfileSwitchResult.NavigatePinCode(card.profileId)
        }

        // profileId cannot be null here, because only profiles with an id can match.
        sharedPreferenceManager.setProfileId(card.profileId.toString())
        // A null kid flag is stored as false.
        sharedPreferenceManager.setProfileKids(card.isKid == true)

        val propB = "None"
        // AddProfile needs all three conditions: the taste status is exactly "None", it is the
        // first launch and sync is enabled. Otherwise the checks continue.
        if (card.userTasteStatus == propB) {
            if (configRepository.isFirstLaunch() && configRepository.isSyncEnabled()) {
                return ProfileSwitchResult.AddProfile
            }
        }
        val isKids = card.isKid
        // Example: a kids profile picked in adult mode gives true xor false = true, so Dismiss.
        // The same mode, or a null flag, falls through to Refresh.
        if (isKids != null && (isKids xor isKidsMode)) {
            return ProfileSwitchResult.Dismiss
        }
        return ProfileSwitchResult.Refresh
    }

    /** More than one user profile (add-profile entries aside) to switch between. */
    fun hasMultipleProfiles(): Boolean = profileItems.count { it is ProfileListItem.UserProfileUiModel } > 1
}
