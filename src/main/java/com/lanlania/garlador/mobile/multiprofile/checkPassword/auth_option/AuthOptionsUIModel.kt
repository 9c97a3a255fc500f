/*
 * UI state for the authentication options: optional email and phone texts, and flags for showing
 * the static password option and enabling the options.
 */
package com.lanlania.garlador.mobile.multiprofile.checkPassword.auth_option

import zb.ErrorMessage

data class AuthOptionsUIModel(
    val otpEmailText: ErrorMessage? = null,
    val otpPhoneText: ErrorMessage? = null,
    val showStaticPasswordOption: Boolean = true,
    val isOptionsEnable: Boolean = true,
)
