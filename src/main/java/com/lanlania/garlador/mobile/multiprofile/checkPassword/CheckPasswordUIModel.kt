/*
 * Immutable state for the check-password screen. By default it has empty text, the resend label,
 * and both buttons disabled.
 */
package com.lanlania.garlador.mobile.multiprofile.checkPassword

import zb.ErrorMessage
import com.lanlania.garlador.mobile.multiprofile.R
import zb.StringResources

data class CheckPasswordUIModel(
    val title: String = "",
    val otpValue: String = "",
    val resendCodeButtonText: ErrorMessage = StringResources.Resource(R.string.cv_validation_resend_Code, *emptyArray<Any>()),
    val isResendCodeButtonEnable: Boolean = false,
    val isSubmitButtonEnable: Boolean = false
)
