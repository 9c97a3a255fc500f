package com.lanlania.garlador.mobile.multiprofile.editprofile.activatelock

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import androidx.lifecycle.viewModelScope
import com.garlador.model.APIResult
import com.garlador.repository.account.model.ActivePinCodeRequest
import kotlinx.coroutines.launch
import livedata.LiveValue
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
    val mutableState = MutableStateFlow<Boolean?>(value = null)
    val state = mutableState.asStateFlow()

    /** What the screen is asked to do, each handed out once. */
    val events = LiveValue<SideEffect<Event>>()

    /**
     * The PIN as typed; once it has its full length it is set on the pending profile with the
     * account's sign, and the outcome goes to state.
     */
    fun onPinCodeChange(pinCode: String) {
        updatePinCode(pinCode)
        if (!isValidPinLength(pinCode) || !hasPendingToken()) return
        val request = ActivePinCodeRequest(pinCode, signKeyProvider.sharedPreference.profileSign)
        viewModelScope.launch {
            when (val result = repository.activePinCode(pendingToken.toString(), request)) {
                is APIResult.Success<*> -> mutableState.value = result.data as? Boolean ?: true
                is APIResult.Error -> handleError(result)
                else -> Unit
            }
        }
    }
}
