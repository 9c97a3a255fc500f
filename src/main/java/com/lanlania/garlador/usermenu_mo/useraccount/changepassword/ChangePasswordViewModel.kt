package com.lanlania.garlador.usermenu_mo.useraccount.changepassword

import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.mk.c
import com.microsoft.clarity.zh.b
import com.garlador.model.APIResult
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.launch

data class ChangePasswordViewModel(
    val accountRepository: b,
    val sharedPreferenceManager: com.microsoft.clarity.cm.b
) : BaseViewModel() {

    val passwordResult = c<String>()

    fun changePassword(request: com.microsoft.clarity.ai.b) {
        viewModelScope.launch {
            when (val response = accountRepository.A0(request)) {
                is APIResult.Success -> {
                    // A success with null data posts nothing, so observers get no update.
                    response.data?.let {
                        passwordResult.value = it
                    }
                }

                is APIResult.Error -> {
                    // On error passwordResult is left unchanged.
                    handleError(response)
                }
            }
        }
    }

}
