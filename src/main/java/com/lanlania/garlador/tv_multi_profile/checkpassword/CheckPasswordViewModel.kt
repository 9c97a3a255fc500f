package com.lanlania.garlador.tv_multi_profile.checkpassword

import androidx.lifecycle.viewModelScope
import livedata.LiveValue
import com.garlador.repository.account.model.CheckPasswordRequest
import com.garlador.repository.account.model.CheckPasswordDataModel
import com.garlador.repository.account.AccountRepository
import com.garlador.model.APIResult
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.launch

class CheckPasswordViewModel(
    private val repository: AccountRepository,
) : BaseViewModel() {

    val checkPasswordResult = LiveValue<CheckPasswordDataModel>()

    fun checkPassword(request: CheckPasswordRequest) {
        viewModelScope.launch {
            val response = repository.checkPassword(request)
            when (response) {
                is APIResult.Success ->
                    response.data?.let {
                        // LiveValue hands each response over once, so a recreated fragment
                        // does not resend results. Success with null data emits nothing.
                        checkPasswordResult.value = it
                    }

                is APIResult.Error -> {
                    // Errors go out through handleApiError. Any other result type is dropped
                    // silently.
                    handleApiError(response)
                }

                else -> {}
            }
        }
    }
}
