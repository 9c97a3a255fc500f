package com.lanlania.garlador.tv_multi_profile.checkpassword

import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.livedata.SingleLiveEvent
import com.microsoft.clarity.model.CheckPasswordRequest
import com.microsoft.clarity.model.CheckPasswordResponse
import com.microsoft.clarity.repository.CheckPasswordRepository
import com.garlador.model.APIResult
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.launch

class CheckPasswordViewModel(
    private val repository: CheckPasswordRepository,
) : BaseViewModel() {

    val checkPasswordResult = SingleLiveEvent<CheckPasswordResponse>()

    fun checkPassword(request: CheckPasswordRequest) {
        viewModelScope.launch {
            val response = repository.checkPassword(request)
            when (response) {
                is APIResult.Success ->
                    response.data?.let {
                        // SingleLiveEvent hands each response over once, so a recreated fragment
                        // does not resend results. Success with null data emits nothing.
                        checkPasswordResult.value = it
                    }

                is APIResult.Error -> {
                    // Errors go out through showError. Any other result type is dropped silently.
                    showError(response)
                }

                else -> {}
            }
        }
    }
}
