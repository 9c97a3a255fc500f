/*
 * Backs the profile edit screen. Each public action launches a repository call in viewModelScope
 * and turns its APIResult into a LiveValue emission. Successes with non-null data go to
 * profileInfo, profileUpdated, pinCodeDeactivated or profileRemoved, a 406 fires errorEvent, and
 * other errors go to handleApiError. hasChanges is derived from two private flags, the PIN toggle
 * and a name comparison, so checkNameChanged only gives a useful answer after
 * loadSingleProfileInfo has filled profileInfo.
 */
package com.lanlania.garlador.tv_multi_profile.editprofile

import androidx.lifecycle.viewModelScope
import com.garlador.repository.account.model.DeActivePinCodeRequest
import livedata.LiveValue
import livedata.call
import com.garlador.repository.user.UserLocalDataSource
import com.garlador.repository.user.model.EditProfileNameDataModel
import com.garlador.repository.user.model.MultiProfileDataModel
import com.garlador.repository.user.model.SignDataModel
import com.garlador.model.APIResult
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.launch

class EditProfileViewModel(private val profileApi: UserLocalDataSource) : BaseViewModel() {
    private val _errorEvent = LiveValue<Void?>()
    val errorEvent: LiveValue<Void?> get() = _errorEvent
    private val _profileInfo = LiveValue<MultiProfileDataModel>()
    val profileInfo: LiveValue<MultiProfileDataModel> get() = _profileInfo
    private val _profileUpdated = LiveValue<Boolean>()
    val profileUpdated: LiveValue<Boolean> get() = _profileUpdated

    /**
     * Set only by setPinEnabled, and together with nameChanged it decides hasChanges.
     */
    private var pinEnabled: Boolean = false

    private var nameChanged: Boolean = false

    /**
     * Recomputes from both flags on each change, so clearing one flag leaves hasChanges true while
     * the other is still set. It writes through the public getter, which returns _hasChanges.
     */
    private fun updateHasChanges() = hasChanges.setValue(nameChanged || pinEnabled)

    private val _pinCodeDeactivated = LiveValue<Boolean>()
    val pinCodeDeactivated: LiveValue<Boolean> get() = _pinCodeDeactivated
    private val _hasChanges = LiveValue<Boolean>()
    val hasChanges: LiveValue<Boolean> get() = _hasChanges
    fun setPinEnabled(enabled: Boolean) {
        pinEnabled = enabled
        updateHasChanges()
    }

    private val _profileRemoved = LiveValue<Boolean>()

    val profileRemoved: LiveValue<Boolean> get() = _profileRemoved

    fun deactivatePinCode(profileId: String, request: DeActivePinCodeRequest) {
        viewModelScope.launch {
            // A 406 maps to errorEvent and other errors go to handleApiError. A success with null
            // data emits nothing.
            when (val result = profileApi.deActivePinCode(profileId, request)) {
                is APIResult.Success -> result.data?.let { pinCodeDeactivated.setValue(it) }
                is APIResult.Error -> when (result.statusCode) {
                    406 -> errorEvent.call()
                    else -> handleApiError(result)
                }
            }
        }
    }

    fun loadSingleProfileInfo(profileId: Long) {
        viewModelScope.launch {
            when (val result = profileApi.fetchUserProfileById(profileId)) {
                is APIResult.Success -> result.data?.let { profileInfo.setValue(it) }
                is APIResult.Error -> when (result.statusCode) {
                    406 -> errorEvent.call()
                    else -> handleApiError(result)
                }
            }
        }
    }

    fun checkNameChanged(text: String) {
        // False while no profile is loaded or its caption is null. With caption "Kids", typing
        // "Kid" sets it true and typing "Kids" again sets it false.
        nameChanged = profileInfo.value?.caption?.let { currentName -> currentName != text } == true
        updateHasChanges()
    }

    fun removeProfile(profileId: Long, signKey: SignDataModel) {
        viewModelScope.launch {
            when (val result = profileApi.getUserByIdAndDeleteIt(profileId, signKey)) {
                is APIResult.Success -> result.data?.let {
                    val isRemoved = it
                    // The ids are compared as text, so a profileId of 42 matches only a stored
                    // "42".
                    val isCurrentProfile = profileApi.getCurrentProfileId() == profileId.toString()

                    // clearUserData runs only when the profile removed is the one in use; removing
                    // another profile leaves the current one alone.
                    if (isRemoved && isCurrentProfile) {
                        // Runs inside the coroutine before profileRemoved is emitted, so observers
                        // react only after the local user data is cleared.
                        profileApi.clearUserData()
                    }

                    // Emitted whether the result is true or false, so observers also see a removal
                    // the server refused.
                    profileRemoved.setValue(isRemoved)
                }
                is APIResult.Error -> when (result.statusCode) {
                    406 -> errorEvent.call()
                    else -> handleApiError(result)
                }
            }
        }
    }


    fun updateProfile(profileId: Long, request: EditProfileNameDataModel) {
        viewModelScope.launch {
            // Only the returned Boolean is emitted. profileInfo is not refreshed here, so its
            // caption keeps the old name for later checkNameChanged calls.
            when (val result = profileApi.editProfileName(profileId, request)) {
                is APIResult.Success -> result.data?.let { profileUpdated.setValue(it) }
                is APIResult.Error -> when (result.statusCode) {
                    406 -> errorEvent.call()
                    else -> handleApiError(result)
                }
            }
        }
    }
}
