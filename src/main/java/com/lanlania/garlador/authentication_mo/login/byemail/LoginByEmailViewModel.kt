/*
 * Checks the e-mail and then the password, emits a string resource for the first check that fails,
 * and otherwise hands a LoginRequest to the inherited emitLoginRequest; performLogin, the hook the
 * base class declares, sends such requests to the repository's e-mail login. The isLoading flag
 * turns false when a request goes out and true again on success or error.
 */
package com.lanlania.garlador.authentication_mo.login.byemail

import com.garlador.model.APIResult
import com.garlador.repository.account.AccountRepository
import com.garlador.repository.account.model.LoginRequest
import com.lanlania.garlador.authentication_mo.R
import com.lanlania.garlador.authentication_mo.login.Email
import com.lanlania.garlador.authentication_mo.login.LoginBaseViewModel
import com.lanlania.garlador.authentication_mo.login.Password
import com.lanlania.garlador.common.core.InputValidator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/** The e-mail login form: checks the input, then hands a login request to the base class. */
class LoginByEmailViewModel(
    private val accountRepository: AccountRepository
) : LoginBaseViewModel() {
    /**
     * Starts true, so the apply button is on before any request.
     */
    private val state = MutableStateFlow(LoginByEmailUiState(isLoading = true))
    val uiState = state.asStateFlow()

    override suspend fun performLogin(loginRequest: LoginRequest): APIResult<String?> {
        return accountRepository.loginByEmail(loginRequest)
    }

    /**
     * A failed check emits its string and returns before the state changes; an e-mail of "user@"
     * stops at email_error and the password is never checked.
     */
    fun submitLogin(email: Email, password: Password) {
        if (!InputValidator.isEmailValid(email.value)) {
            emitCode(R.string.email_error)
            return
        }
        if (!isPasswordValid(password.value)) {
            emitCode(R.string.password_invalid_error)
            return
        }
        // Turns the apply button off while the request is in flight.
        setLoading(false)
        emitLoginRequest(LoginRequest(email.value, password.value))
    }

    override fun onLoginSuccess() {
        setLoading(true)
    }

    override fun onLoginError() {
        setLoading(true)
    }

    fun hideLoading() {
        setLoading(false)
    }

    fun showLoading() {
        setLoading(true)
    }

    private fun setLoading(loading: Boolean) {
        state.update { it.copy(isLoading = loading) }
    }
}

/** As on the phone form, isLoading is true while the form may be sent. */
data class LoginByEmailUiState(val isLoading: Boolean) {
    val isApplyButtonEnabled: Boolean
        get() = isLoading
}
