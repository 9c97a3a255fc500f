package com.lanlania.garlador.mobile.multiprofile.profilePinCode

import auth.pin.PinCodeValidator
import auth.pin.PinLoginViewModel
import com.garlador.repository.user.UserLocalDataSource
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import unnamed.SharedPreferenceHolder

class PinCodeViewModel(
    private val userRepository: UserLocalDataSource,
    pinCodeValidator: PinCodeValidator,
    signKeyProvider: SharedPreferenceHolder
) : PinLoginViewModel(pinCodeValidator, signKeyProvider) {


    /**
     * Null until first set; setting a value equal to the current one is not redelivered.
     */
    private val _pinCodeStatus = MutableStateFlow<Any?>(null)
    val pinCodeStatus = _pinCodeStatus.asStateFlow()

    /**
     * With no replay or buffer, a value emitted while nothing collects is lost, and emit waits for
     * every collector to take it.
     */
    private val _pinCodeEvents = MutableSharedFlow<Any>()
    val pinCodeEvents = _pinCodeEvents.asSharedFlow()

    private val _verificationResults = MutableSharedFlow<Boolean>()
    val verificationResults = _verificationResults.asSharedFlow()

    private val _errors = MutableSharedFlow<Any>()
    val errors = _errors.asSharedFlow()

}
