/*
 * Sends a change-password request through the account repository on viewModelScope, so the request
 * is cancelled if the view model is cleared. A successful result's string payload is published
 * through passwordResult, and errors are passed to the base class's handleApiError.
 */
package com.lanlania.garlador.usermenu_mo.useraccount.changepassword

import androidx.lifecycle.viewModelScope
import livedata.LiveValue
import com.garlador.repository.account.AccountRepository
import com.garlador.repository.account.model.ChangePasswordDataModel
import com.lanlania.garlador.local.sharedPreference.SharedPreferenceManager
import com.garlador.model.APIResult
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.launch

data class ChangePasswordViewModel(
    val accountRepository: AccountRepository,
    val sharedPreferenceManager: SharedPreferenceManager
) : BaseViewModel() {

    val passwordResult = LiveValue<String>()

    fun changePassword(request: ChangePasswordDataModel) {
        viewModelScope.launch {
            when (val response = accountRepository.changePassword(request)) {
                is APIResult.Success -> {
                    // A success with null data publishes nothing, so observers of passwordResult
                    // receive no update for it.
                    response.data?.let {
                        passwordResult.value = it
                    }
                }

                is APIResult.Error -> {
                    handleApiError(response)
                }
            }
        }
    }

}
