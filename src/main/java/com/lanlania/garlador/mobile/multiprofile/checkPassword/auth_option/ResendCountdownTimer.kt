/*
 * Drives the resend-code button. For one minute it ticks each second, showing the remaining
 * seconds and keeping the button disabled, then re-enables the button with new text. Nothing runs
 * until start() is called.
 */
package com.lanlania.garlador.mobile.multiprofile.checkPassword.auth_option

import android.os.CountDownTimer
import kotlinx.coroutines.flow.update
import com.lanlania.garlador.mobile.multiprofile.R
import zb.StringResources

class ResendCountdownTimer(
    private val viewModel: AuthenticationViewModel
) : CountDownTimer(60000L, 1000) {
    override fun onFinish() {
        viewModel.passwordState.update {
            it.copy(
                resendCodeButtonText = StringResources.Resource(R.string.resend_again),
                isResendCodeButtonEnable = true
            )
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division rounds down, so 59,400 ms remaining shows as 59.
        val seconds = (millisUntilFinished/1000).toString()
        viewModel.passwordState.update {
            it.copy(
                resendCodeButtonText = StringResources.Resource(R.string.you_can_get_opt_later, seconds),
                isResendCodeButtonEnable = false
            )
        }
    }
}
