/*
 * Sends a password-check request through the repository on the view model's coroutine scope and
 * publishes a successful result in state, while errors go to the base class's reportError.
 */
package com.lanlania.garlador.mobile.multiprofile.checkPassword

import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.ci.b
import com.microsoft.clarity.di.c
import com.microsoft.clarity.di.d
import com.garlador.model.APIResult
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.launch

class CheckPasswordViewModel(private val repository: b) : BaseViewModel() {

    val state = com.microsoft.clarity.nk.b<c>()

    fun checkPassword (request : d){
        viewModelScope.launch {
            // On an error, state is not assigned, so it keeps its previous value and its observers
            // get no new value.
            when (val result = repository.M0(request)) {
                is APIResult.Success -> {
                    state.value = result.data
                }
                is APIResult.Error -> reportError(result)
            }
        }
    }
}
