package com.lanlania.garlador.authentication_mo.login.byphone

import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.tk.h
import com.microsoft.clarity.zh.b
import com.garlador.model.APIResult
import com.lanlania.garlador.authentication_mo.login.LoginBaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds the phone login form state and checks input before handing a login request to the base
 * class.
 */
class LoginByPhoneViewModel(
    private val accountRepository: b
) : LoginBaseViewModel() {
    private val state = MutableStateFlow(
        value = LoginByPhoneUiState.initial()
    )

    val uiState = state.asStateFlow()

    /**
     * With no replay or buffer, emit waits for collectors, and an event sent while nobody is
     * collecting is dropped.
     */
    private val countryCodeSelected = MutableSharedFlow<Boolean>()
    val countryCodeSelectedFlow = countryCodeSelected.asSharedFlow()

    override suspend fun performLogin(loginRequest: com.microsoft.clarity.ai.h): APIResult<String> {
        return accountRepository.p(loginRequest)
    }

    /**
     * Validation functions
     */

    private fun isValidPhoneNumber(phone: String): Boolean {
        return com.microsoft.clarity.us.b.d(phone)
    }


    /**
     * Login related functions
     */

    fun submitLogin(phoneNumber: String, password: String) {
        // The phone number is checked before the password. Only the first failure's message code
        // is emitted, and no request is sent.
        if (!isValidPhoneNumber(phoneNumber)) {
            emitCode(h.q3)
            return
        }

        if (!isPasswordValid(password)) {
            emitCode(h.y0)
            return
        }

        state.update {
            it.copy(
                isLoading = false
            )
        }

        // Prepare login params
        val fullPhoneNumber = "+" + uiState.value.countryCode + com.microsoft.clarity.us.c.c(phoneNumber)
        val request = com.microsoft.clarity.ai.h(
            fullPhoneNumber,
            password
        )
        emitLoginRequest(request)
    }

    override fun onLoginStarted() {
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

    fun setLoading(loading: Boolean) {
        state.update {
            it.copy(
                isLoading = loading
            )
        }
    }

    /**
     * The new code is read by the next submitLogin through uiState.
     */
    fun updateLoginCountryCode(countryCode: String) {
        viewModelScope.launch {
            state.update {
                it.copy(
                    countryCode = countryCode
                )
            }
        }
    }
}
