package com.lanlania.garlador.authentication_mo.login.byphone

/**
 * The phone login form's state. isLoading is true while the form may be sent: a request in
 * flight or the wait after too many attempts sets it false, and the apply button follows it.
 */
data class LoginByPhoneUiState(
    val isLoading: Boolean,
    val countryCode: String,
) {
    val isApplyButtonEnabled: Boolean
        get() = isLoading

    companion object {
        fun initial() = LoginByPhoneUiState(isLoading = true, countryCode = "98")
    }
}
