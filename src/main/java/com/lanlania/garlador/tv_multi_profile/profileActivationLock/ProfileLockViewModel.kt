/*
 * Sends a PIN activation for a profile through the repository in viewModelScope and turns the
 * APIResult into LiveData events for the fragment. A success with data goes to pinResult, a 406
 * error goes to passwordRequest, and any other error goes to handleApiError.
 */
package com.lanlania.garlador.tv_multi_profile.profileActivationLock

import androidx.lifecycle.viewModelScope
import com.garlador.repository.account.model.ActivePinCodeRequest
import com.garlador.repository.user.UserLocalDataSource
import livedata.call
import com.garlador.model.APIResult
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.launch

class ProfileLockViewModel(private val repository: UserLocalDataSource) : BaseViewModel() {

    /**
     * Carries the Boolean from a successful response; the fragment acts only on true.
     */
    val pinResult = livedata.LiveValue<Boolean>()
    /**
     * An event with no payload, fired with call().
     */
    val passwordRequest = livedata.LiveValue<Void>()
    fun activePinCode(profileId: String, request: ActivePinCodeRequest) {
        // Runs in viewModelScope, so the request is cancelled when the view model is cleared.
        viewModelScope.launch {
            when (val response = repository.activePinCode(profileId, request)) {
                is APIResult.Success -> {
                    // A success whose data is null posts nothing, so the screen gets no signal at
                    // all.
                    response.data?.let {
                        pinResult.value = response.data
                    }
                }
                is APIResult.Error -> {
                    // 406 means the password has to be checked first
                    when (response.statusCode) {
                        // Signals the password check with no payload. This path skips
                        // handleApiError, so no error message is shown.
                        406 -> passwordRequest.call()
                        else -> handleApiError(response)
                    }
                }
            }
        }
    }
}
