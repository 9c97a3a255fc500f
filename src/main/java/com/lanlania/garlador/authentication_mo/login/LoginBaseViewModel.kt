/*
 * Base view model for login screens, where subclasses supply performLogin and the success and
 * error callbacks. login() runs in viewModelScope, emits a Unit event, awaits performLogin, then
 * stores the token or reports the error. Request and code events go through shared flows that are
 * exposed read-only.
 */
package com.lanlania.garlador.authentication_mo.login

import androidx.lifecycle.viewModelScope

import com.garlador.repository.account.model.LoginRequest
import livedata.LiveValue
import com.lanlania.garlador.common.core.InputValidator
import com.garlador.model.APIResult
import com.lanlania.garlador.core.base.BaseViewModel

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

abstract class LoginBaseViewModel : BaseViewModel() {

    /**
     * With no replay or buffer, each emit suspends until current collectors receive it, and is
     * dropped when none are collecting.
     */
    private val unitEvents = MutableSharedFlow<Unit>()
    private val unitEventFlow = unitEvents.asSharedFlow()
    fun emitCode(code: Int) {
        viewModelScope.launch {
            codes.emit(code)
        }
    }

    fun getCodeFlow() = codeFlow

    private val loginRequests = MutableSharedFlow<LoginRequest>()
    private val loginRequestFlow = loginRequests.asSharedFlow()

    private val codes = MutableSharedFlow<Int>()
    private val codeFlow = codes.asSharedFlow()

    fun getUnitEventFlow() = unitEventFlow

    fun getLoginRequestFlow() = loginRequestFlow

    fun emitLoginRequest(loginRequest: LoginRequest) {
        viewModelScope.launch {
            loginRequests.emit(loginRequest)
        }
    }

    private val loginToken = LiveValue<String>()

    /**
     * Success carries the token to store, and Error is passed to handleApiError.
     */
    protected abstract suspend fun performLogin(loginRequest: LoginRequest): APIResult<String?>

    abstract fun onLoginSuccess()

    abstract fun onLoginError()
    fun getLoginToken() = loginToken

    protected fun isPasswordValid(password: String) = InputValidator.isPasswordValid(password)

    fun login(request: LoginRequest) {
        viewModelScope.launch {
            // This fires before the request starts, so collectors hear of every attempt whatever
            // its outcome.
            unitEvents.emit(Unit)

            when (val loginResult = performLogin(request)) {

                is APIResult.Success -> {
                    loginToken.value = loginResult.data
                    onLoginSuccess()
                }


                is APIResult.Error -> {
                    // The subclass callback runs before the shared error handling.
                    onLoginError()
                    handleApiError(loginResult)
                }
            }
        }

    }
}
