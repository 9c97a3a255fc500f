/*
 * Checks a profile pin through the repository in a coroutine in viewModelScope and publishes the
 * outcome as LiveValues. A successful call posts its Boolean to pinResult, and an error posts its
 * exception message to the inherited errorMessage.
 */
package com.lanlania.garlador.tv_multi_profile.profilepincode

import androidx.lifecycle.viewModelScope
import livedata.LiveValue
import com.garlador.repository.user.model.ValidateProfilePasswordRequestModel
import com.garlador.repository.user.UserLocalDataSource
import com.garlador.model.APIResult
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.launch

class ProfilePinCodeViewModel(val repository: UserLocalDataSource) : BaseViewModel() {

    val pinResult = LiveValue<Boolean>()

    fun validateProfilePassword(validateProfilePasswordRequestModel: ValidateProfilePasswordRequestModel) = viewModelScope.launch {
        // A success whose data is null posts nothing, so observers see no change.
        when (val result = repository.validateProfilePinCode(validateProfilePasswordRequestModel)){
            is APIResult.Success -> result.data?.let {
                pinResult.setValue(it)
            }
            is APIResult.Error -> errorMessage.setValue(result.e.message)
        }
    }
}
