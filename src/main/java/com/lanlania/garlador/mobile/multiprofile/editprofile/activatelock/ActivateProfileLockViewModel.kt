package com.lanlania.garlador.mobile.multiprofile.editprofile.activatelock

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.model2.LockProfileUiModel
import auth.pin.PinCodeValidator
import auth.pin.PinLoginViewModel
import com.garlador.repository.user.UserLocalDataSource
import unnamed.SharedPreferenceHolder

class ActivateProfileLockViewModel(
    val repository: UserLocalDataSource,
    pinCodeValidator: PinCodeValidator,
    signKeyProvider: SharedPreferenceHolder
) : PinLoginViewModel(pinCodeValidator, signKeyProvider) {
    /**
     * This starts null until a profile is set, so observers of state must handle null. state is a
     * read-only view.
     */
    val mutableState = MutableStateFlow<LockProfileUiModel?>(value = null)
    val state = mutableState.asStateFlow()
}
