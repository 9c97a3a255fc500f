package com.lanlania.garlador.mobile.multiprofile.profilePinCode

import androidx.lifecycle.viewModelScope
import auth.pin.PinCodeValidator
import auth.pin.PinLoginViewModel
import com.garlador.model.APIResult
import com.garlador.repository.account.model.DeActivePinCodeRequest
import com.garlador.repository.user.UserLocalDataSource
import com.garlador.repository.user.model.MultiProfileDataModel
import com.garlador.repository.user.model.ValidateProfilePasswordRequestModel
import com.lanlania.garlador.mobile.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.SharedPreferenceHolder
import zb.ErrorMessage
import zb.StringResources

class PinCodeViewModel(
    private val userRepository: UserLocalDataSource,
    pinCodeValidator: PinCodeValidator,
    signKeyProvider: SharedPreferenceHolder
) : PinLoginViewModel(pinCodeValidator, signKeyProvider) {


    /**
     * Null until first set; setting a value equal to the current one is not redelivered.
     */
    private val _pinCodeStatus = MutableStateFlow<MultiProfileDataModel?>(null)
    val pinCodeStatus = _pinCodeStatus.asStateFlow()

    /**
     * With no replay or buffer, a value emitted while nothing collects is lost, and emit waits for
     * every collector to take it.
     */
    private val _pinCodeEvents = MutableSharedFlow<Boolean>()
    val pinCodeEvents = _pinCodeEvents.asSharedFlow()

    private val _verificationResults = MutableSharedFlow<Boolean>()
    val verificationResults = _verificationResults.asSharedFlow()

    private val _errors = MutableSharedFlow<ErrorMessage>()
    val errors = _errors.asSharedFlow()

    /** True when the sign a PIN removal needs has run out; the screen then asks to authenticate. */
    val signTimeOutMutableState = MutableStateFlow(false)
    val signTimeOutState = signTimeOutMutableState.asStateFlow()

    /** Reads the pending profile, whose name and avatar the screen shows. */
    fun getProfileInfo() {
        viewModelScope.launch {
            when (val result = userRepository.fetchUserProfileById(pendingToken)) {
                is APIResult.Success -> _pinCodeStatus.value = result.data
                is APIResult.Error -> handleError(result)
            }
        }
    }

    /** Keeps the digits typed so far; a complete PIN is checked at once. */
    fun onPinCodeChange(pinCode: String) {
        if (pinCode.length > pinCodeValidator.pinLength || !pinCode.all(Char::isDigit)) return
        updatePinCode(pinCode)
        if (isValidPinLength(pinCode)) passCodeCheck()
    }

    /** Checks the typed PIN against the profile's; a PIN of the wrong length is not sent. */
    fun passCodeCheck() {
        val pinCode = uiState.value.pinCode
        if (!isValidPinLength(pinCode)) {
            viewModelScope.launch { _errors.emit(StringResources.Resource(R.string.pin_code_error_message)) }
            return
        }
        viewModelScope.launch {
            val result = userRepository.validateProfilePinCode(
                ValidateProfilePasswordRequestModel(pinCode = pinCode, profileId = pendingToken)
            )
            when (result) {
                is APIResult.Success<*> -> {
                    val isVerified = result.data == true
                    // A wrong PIN is cleared so the next one can be typed.
                    if (!isVerified) updatePinCode("")
                    _verificationResults.emit(isVerified)
                }
                is APIResult.Error -> handleError(result)
            }
        }
    }

    /** Removes the profile's PIN with the sign of a fresh account confirmation. */
    fun inactivatePinCode() {
        val sign = signKeyProvider.sharedPreference.profileSign
        // The sign is cleared when it runs out; a new confirmation is asked for then.
        if (sign.isBlank()) {
            signTimeOutMutableState.value = true
            return
        }
        viewModelScope.launch {
            when (val result = userRepository.deActivePinCode(pendingToken.toString(), DeActivePinCodeRequest(null, sign))) {
                is APIResult.Success -> _pinCodeEvents.emit(result.data == true)
                is APIResult.Error -> handleError(result)
            }
        }
    }
}
