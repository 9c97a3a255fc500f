/*
 * Drives a profile pin code screen by loading the selected profile, deactivating its pin code and
 * checking an entered pin against the server. Results go out through a StateFlow for profile data
 * and SharedFlows for the deactivation result, the validation result and user messages. Profile
 * id, pin state, sign key and the signed-in check come from the base class, so selectProfile must
 * set the id before the calls that read it. Every server call returns early when not signed in and
 * otherwise runs in viewModelScope.
 */
package com.lanlania.garlador.mobile.multiprofile.profilePinCode

import androidx.lifecycle.viewModelScope
import com.garlador.model.APIResult
import com.garlador.repository.user.UserRepository
import com.garlador.repository.user.model.MultiProfileDataModel
import profilepassword.ValidateProfilePasswordRequest
import pincode.BaseViewModel
import pincode.PinCodeValidator
import com.lanlania.garlador.mobile.R
import uimessage.UiMessage
import uimessage.UiMessages
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.SignKeyProvider
import pincoderequest.DeactivePinCodeRequest

class ProfilePinCodeViewModel(
    private val userRepository: UserRepository,
    pinCodeValidator: PinCodeValidator,
    signKeyProvider: SignKeyProvider,

    ) : BaseViewModel(pinCodeValidator, signKeyProvider) {
    private val _profileData = MutableStateFlow<MultiProfileDataModel?>(null)
    val profileData: StateFlow<MultiProfileDataModel?> = _profileData.asStateFlow()

    /**
     * These SharedFlows have no replay, so a value emitted while nothing collects is lost.
     */
    private val _inactivateState = MutableSharedFlow<Boolean?>()
    val inactivateState: SharedFlow<Boolean?> = _inactivateState.asSharedFlow()

    private val _validateState = MutableSharedFlow<Boolean?>()
    val validateState: SharedFlow<Boolean?> = _validateState.asSharedFlow()

    private val _messageState = MutableSharedFlow<UiMessage?>()
    val messageState: SharedFlow<UiMessage?> = _messageState.asSharedFlow()

    private fun showErrorMessage(message: UiMessage) {
        viewModelScope.launch {
            _messageState.emit(message)
        }
    }

    /**
     * The current pin code is sent empty; only the sign key from the base class is filled in.
     */
    fun createPinRequest(): DeactivePinCodeRequest = DeactivePinCodeRequest(
        currentPinCode = "",
        signKey = signKey().get()
    )

    fun createValidationRequest(): ValidateProfilePasswordRequest = ValidateProfilePasswordRequest(
        password = pinCode(),
        profileID = profileId()
    )


    fun loadProfileInfo() {
        if (!isSignedIn()) return
        viewModelScope.launch {
            // An error goes to handleError, and a success with null data leaves profileData as it
            // was.
            val loadState = userRepository.getMultiProfile(profileId())
            (loadState as? APIResult.Error)?.let { it -> handleError(it) }

            (loadState as? APIResult.Success)?.data?.let { data ->
                _profileData.update { data }
            }
        }
    }

    fun selectProfile(profileId: Long?) {
        // The id must be stored first because loadProfileInfo reads it through profileId().
        setProfileId(profileId)
        loadProfileInfo()
    }

    fun inactivatePinCode() {
        if (!isSignedIn()) return
        viewModelScope.launch {
            val request = createPinRequest()
            // The profile id is passed as text in the call.
            val state = userRepository.deactivatePinCode(
                profileId().toString(),
                request
            )
            (state as? APIResult.Error)?.let { EndpointError ->
                handleInactivateError(EndpointError)
            }

            (state as? APIResult.Success)?.data?.let { data ->
                _inactivateState.emit(data)
            }
        }
    }

    override fun onPinCodeChanged(pinCode: String) {
        // Returning on an unchanged pin keeps a repeated value from starting a second validation.
        if (pinCode == this.pinCode()) return
        // Input the validator rejects is dropped, and the pin state stays as it was.
        if (pinCodeValidator().isValid(pinCode)) {
            val isComplete = isComplete(pinCode)
            pinState().update {
                it.copy(
                    pinCode = pinCode,
                    isCompleted = isComplete
                )
            }
            // A fully entered pin code is checked right away
            if (isComplete) {
                // submitPinCode can start a validation too, so the same complete pin may be
                // checked twice.
                validateProfilePassword()
            }
        }
    }

    override fun submitPinCode() {
        // The validity flag comes from the stored pin state, not from the input.
        if (pinState().value.isValid) {
            validateProfilePassword()
        } else {
            showErrorMessage(UiMessages.fromResource(R.string.pin_code_error_message))
        }
    }

    fun validateProfilePassword() {
        if (!isSignedIn()) return
        viewModelScope.launch {
            val state = userRepository.validateProfilePin(createValidationRequest())

            (state as? APIResult.Success)?.data?.let { data ->
                _validateState.emit(data)
            }
            (state as? APIResult.Error)?.apply {
                // No message is shown when the error has no text or fromText returns null.
                e.message?.let {
                    UiMessages.fromText(it)?.let { message ->
                        showErrorMessage(message)
                    }
                }
            }
        }
    }

}
