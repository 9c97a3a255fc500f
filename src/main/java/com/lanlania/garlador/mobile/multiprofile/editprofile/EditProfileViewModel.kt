/*
 * Drives the edit-profile screen: loads one profile from the repository, keeps the name/avatar
 * form and the lock switch in StateFlows, and saves edits back. Navigation is a single destination
 * StateFlow; actions that need account confirmation first set authenticationReason, then request
 * AuthenticationOptions. validateName and onSave compare against profileData, which
 * fetchSingleProfileInfo fills. Turning the lock off either calls the repository directly or asks
 * for authentication and keeps the switch on.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile

import androidx.lifecycle.viewModelScope
import app.model2.ProfileBriefInfoUiModel
import com.garlador.repository.user.model.ProfileBriefInfoRequest
import com.garlador.model.APIResult
import com.garlador.repository.account.model.DeActivePinCodeRequest
import com.garlador.repository.user.UserLocalDataSource
import com.garlador.repository.user.model.MultiProfileDataModel
import com.lanlania.garlador.common.constant.AuthenticationRequestReason
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import validation.NameValidator

class EditProfileViewModel(
    private val userRepository: UserLocalDataSource
) : BaseEditProfileViewModel() {
    private val nameValidator = NameValidator()
    /**
     * Fallback ID for onSave when no profile has loaded yet; -1 until a caller assigns it.
     */
    var pendingProfileId: Long = -1L
    /**
     * Set true once a lock is confirmed, letting onLockToggled(true) apply the lock without
     * another authentication round.
     */
    var isLockRequested = false
    var authenticationReason: AuthenticationRequestReason? = null
    var profileData = ProfileBriefInfoUiModel(0)
    var selectedAvatarId: Long = -1L
    private val _profile = MutableStateFlow<MultiProfileDataModel?>(null)
    val profile = _profile.asStateFlow()
    /**
     * Names are valid only within IntRange(2, 20).
     */
    private val _infoState = MutableStateFlow(
        EditProfileInfoUiState(validNameLengthRange = IntRange(2, 20))
    )
    val infoState = _infoState.asStateFlow()
    val uiState get() = _infoState
    private val _lockState = MutableStateFlow(EditProfileLockUiState(locked = false))
    val lockState = _lockState.asStateFlow()
    private val _navigationEvents = MutableSharedFlow<Boolean?>()
    val navigationEvents = _navigationEvents.asSharedFlow()
    private val _destination = MutableStateFlow(EditProfileDestinations.None)
    val destination = _destination.asStateFlow()

    override fun onAuthenticationRequired() {
        navigateTo(EditProfileDestinations.AuthenticationOptions)
    }
    fun setSaveEnabled(enabled: Boolean) {
        // Both flags follow the same argument, so disabling save also leaves edit mode.
        _infoState.update { it.copy(isSaveEnabled = enabled, isEditMode = enabled) }
    }
    fun validateName() {
        val state = infoState.value
        // Save is enabled when the avatar or the trimmed name differs from the loaded profile;
        // e.g. loaded name "Ana" and typed "Ana " keeps it off. It mutates the current state
        // object rather than emitting a copy.
        state.saveEnabledState.value = selectedAvatarId != profileData.avatarId || state.name.trim() != profileData.name
    }
    fun navigateTo(destination: EditProfileDestinations) {
        _destination.value = destination
    }

    fun onLockToggled(isLocked: Boolean) {
        if(isLocked == _lockState.value.locked) {
            return
        }
        // Turning the lock on needs a prior confirmation; without isLockRequested the switch stays
        // off and the user is sent to authenticate.
        if (isLocked && !isLockRequested) {
            authenticationReason = AuthenticationRequestReason.ActivateProfileLock
            navigateTo(EditProfileDestinations.AuthenticationOptions)
        } else {
            setLockState(isLocked)
            if (!isLocked) {
                // With a non-empty name from profileNameProvider the lock is removed directly; a
                // null provider or an empty name falls through to authentication.
                val activeProfileName = profileNameProvider
                if (activeProfileName != null) {
                    val name = activeProfileName()
                    if (name.isNotEmpty()) {
                        inactiveProfileLock(
                            profileId = _profile.value?.profileId.toString(),
                            request = DeActivePinCodeRequest("", name)
                        )
                        return
                    }
                }
                authenticationReason = AuthenticationRequestReason.DeactivateProfileLock
                navigateTo(EditProfileDestinations.AuthenticationOptions)
                // Revert the toggle to locked.
                setLockState(true)
            }
        }
    }

    private fun inactiveProfileLock(profileId: String, request: DeActivePinCodeRequest) {
        viewModelScope.launch {
            val result = userRepository.deActivePinCode(profileId, request)
            // On failure the switch is forced back on and the error goes through handleError,
            // where 406 requests authentication.
            if (result is APIResult.Error) {
                authenticationReason = AuthenticationRequestReason.DeactivateProfileLock
                setLockState(true)
                handleError(result)
            }
        }
    }

    fun setLockState(isLocked: Boolean) {
        isLockRequested = isLocked
        _lockState.update { it.copy(locked = isLocked) }
    }

    /**
     * Reads the profile from the backend and fills the name, avatar and lock states from it.
     */
    suspend fun fetchSingleProfileInfo(profileId: Long) {
        when (val result = userRepository.fetchUserProfileById(profileId)) {
            is APIResult.Success -> result.data?.let { data ->
                _profile.value = data
                // Missing fields fall back: the requested ID, an empty name and avatar URL, and
                // avatar ID -1.
                profileData = ProfileBriefInfoUiModel(
                    profileId = data.profileId ?: profileId,
                    name = data.caption.orEmpty(),
                    avatarUrl = data.avatarDataClass?.picturePath.orEmpty(),
                    avatarId = data.avatarDataClass?.profileAvatarId ?: -1L
                )
                // The selected avatar resets to the loaded one, so validateName starts from no
                // changes.
                selectedAvatarId = profileData.avatarId
                _infoState.update {
                    it.copy(avatarUrl = profileData.avatarUrl, name = profileData.name, isSaveEnabled = false)
                }
                setLockState(data.isLock == true)
            }
            is APIResult.Error -> handleError(result)
        }
    }

    fun checkProfileChanges() = validateName()

    fun onNameChanged(name: String) {
        val state = infoState.value
        state.nameState.value = name
        // The length is stored trimmed while the name keeps its spaces, so "  Bo " stores 2 and
        // stays within IntRange(2, 20).
        state.nameLengthState.intValue = name.trim().length
        validateName()
    }

    fun onLockChanged(isLocked: Boolean) = onLockToggled(isLocked)

    /**
     * Saves the name and avatar; a name outside the validator's bounds is refused before any
     * request.
     */
    fun onSave() {
        val name = infoState.value.name.trim()
        // The bounds come from NameValidator, not from the state's 2..20 range; an out-of-range
        // name returns silently without any event.
        if (name.length !in nameValidator.minLength..nameValidator.maxLength) return
        val profileId = _profile.value?.profileId ?: pendingProfileId
        viewModelScope.launch {
            // A negative avatar ID is sent as null; e.g. -1 becomes null, while 5 becomes 5 as
            // Int.
            val request = ProfileBriefInfoRequest(name, selectedAvatarId.takeIf { it >= 0L }?.toInt())
            when (val result = userRepository.setBrandCareerAndArea(profileId, request)) {
                is APIResult.Success<*> -> {
                    // profileData takes the saved values, so later validateName calls compare
                    // against them.
                    profileData = profileData.copy(name = name, avatarId = selectedAvatarId)
                    infoState.value.saveEnabledState.value = false
                    navigateTo(EditProfileDestinations.PreviousFragment)
                }
                is APIResult.Error -> handleError(result)
                else -> Unit
            }
        }
    }

    fun onAvatarClick() = navigateTo(EditProfileDestinations.ChooseAvatar)

    /**
     * The advanced settings are opened only after the account confirms itself.
     */
    fun onProfileActionClick() {
        authenticationReason = AuthenticationRequestReason.EditProfileSetting
        navigateTo(EditProfileDestinations.AuthenticationOptions)
    }

    fun onPlaybackSettingsClick() = navigateTo(EditProfileDestinations.PlaybackSettings)

    fun onBack() = navigateTo(EditProfileDestinations.PreviousFragment)
}
