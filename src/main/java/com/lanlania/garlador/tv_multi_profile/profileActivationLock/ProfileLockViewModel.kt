package com.lanlania.garlador.tv_multi_profile.profileActivationLock

import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.di.a
import com.microsoft.clarity.xi.b
import com.garlador.model.APIResult
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.launch

class ProfileLockViewModel(private val repository: b) : BaseViewModel() {

    val pinResult = com.microsoft.clarity.nk.b<Boolean>()
    val passwordRequest = com.microsoft.clarity.nk.b<Void>()
    fun activePinCode(profileId: String, request: a) {
        viewModelScope.launch {
            when (val response = repository.k(profileId, request)) {
                is APIResult.Success -> {
                    // A success with null data emits nothing, so the screen receives no result.
                    response.data?.let {
                        pinResult.value = response.data
                    }
                }
                is APIResult.Error -> {
                    // 406 means the password has to be checked first
                    when (response.statusCode) {
                        // Signals the password check with no payload. This path skips handleError,
                        // so no error message is shown.
                        406 -> passwordRequest.c()
                        else -> handleError(response)
                    }
                }
            }
        }
    }
}
