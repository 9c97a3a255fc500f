/*
 * Holds the phone-login state and turns the user's phone number and password into a login request.
 * Both inputs are validated first, and the first failure emits an error string resource and stops.
 * The full number is built from the state's country code and the normalized phone. The request
 * goes to the base class through emitLoginRequest, and performLogin hands it to the repository.
 * Loading and country code live in a single state flow, and country-picker requests travel on a
 * separate shared flow.
 */
package com.lanlania.garlador.authentication_mo.login.byphone

import androidx.lifecycle.viewModelScope
import com.garlador.repository.account.AccountRepository
import com.garlador.repository.account.model.LoginRequest
import com.lanlania.garlador.authentication_mo.R
import com.lanlania.garlador.common.core.InputValidator
import com.garlador.model.APIResult
import com.lanlania.garlador.authentication_mo.login.LoginBaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LoginByPhoneViewModel(
    private val accountRepository: AccountRepository
) : LoginBaseViewModel() {
    /**
     * Changed only through update with copy, so the loading flag and the country code never
     * overwrite each other; observers see the read-only uiState.
     */
    private val state = MutableStateFlow(
        value = LoginByPhoneUiState.initial()
    )

    val uiState = state.asStateFlow()

    /**
     * Without replay or buffer, emit suspends until every collector has taken the value, which is
     * why it is launched in viewModelScope.
     */
    private val countryCodeSelected = MutableSharedFlow<Boolean>()
    val countryCodeSelectedFlow = countryCodeSelected.asSharedFlow()

    /**
     * Returns the repository result unchanged; the base class decides what success and error mean.
     */
    override suspend fun performLogin(loginRequest: LoginRequest): APIResult<String?> {
        return accountRepository.loginByPhone(loginRequest)
    }

    /**
     * Validation functions
     */

    private fun isValidPhoneNumber(phone: String): Boolean {
        return InputValidator.isPhoneNumberValid(phone)
    }


    /**
     * Login related functions
     */

    fun submitLogin(phoneNumber: String, password: String) {
        // Phone is checked before password, so when both are invalid only the phone error is
        // emitted, and neither failure touches state or sends a request.
        if (!isValidPhoneNumber(phoneNumber)) {
            emitCode(R.string.invalid_phone_number)
            return
        }

        if (!isPasswordValid(password)) {
            emitCode(R.string.password_invalid_error)
            return
        }

        state.update {
            it.copy(
                isLoading = false
            )
        }

        // Prepare login params
        val fullPhoneNumber = "+" + uiState.value.countryCode + InputValidator.normalizePhone(phoneNumber)
        val request = LoginRequest(
            fullPhoneNumber,
            password
        )
        emitLoginRequest(request)
    }

    override fun onLoginSuccess() {
        setLoading(true)
    }

    override fun onLoginError() {
        setLoading(true)
    }

    fun onSelectCountryCode() {
        viewModelScope.launch {
            countryCodeSelected.emit(true)
        }
    }


    fun hideLoading() {
        setLoading(false)
    }

    fun showLoading() {
        setLoading(true)
    }

    /**
     * Both hideLoading and showLoading go through this one state update.
     */
    fun setLoading(loading: Boolean) {
        state.update {
            it.copy(
                isLoading = loading
            )
        }
    }

    fun updateLoginCountryCode(countryCode: String) {
        viewModelScope.launch {
            // update retries its copy if another update lands in between, so a concurrent loading
            // change is not lost.
            state.update {
                it.copy(
                    countryCode = countryCode
                )
            }
        }
    }
}
