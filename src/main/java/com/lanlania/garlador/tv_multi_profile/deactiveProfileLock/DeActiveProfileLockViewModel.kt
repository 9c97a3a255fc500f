package com.lanlania.garlador.tv_multi_profile.deactiveProfileLock

import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.di.c
import com.microsoft.clarity.di.d
import com.microsoft.clarity.di.f
import com.microsoft.clarity.nk.b
import com.garlador.model.APIResult
import com.lanlania.garlador.common_tv.constants.AccountActivityAction
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.launch

/**
 * Runs the two network steps for turning off a profile lock. Results reach the screen only through
 * the observable fields below.
 */
class DeActiveProfileLockViewModel(
    private val profileRepository: com.microsoft.clarity.xi.b,
    private val passwordRepository: com.microsoft.clarity.ci.b
) : BaseViewModel() {

    val passwordCheckResult = b<c?>()
    val deactivateResult = b<Boolean>()
    val navigateBackEvent = b<Void?>()

    fun checkPassword(request: d) {
        viewModelScope.launch {
            // Success publishes the check data. An error goes to showError and publishes nothing,
            // so deactivation never starts.
            when (val result = passwordRepository.M0(request)) {
                is APIResult.Success -> {
                    passwordCheckResult.setValue(result.data)
                }

                is APIResult.Error -> {
                    showError(result)
                }
            }
        }
    }

    fun deactivateProfileLock(profileId: String, request: f) {

        viewModelScope.launch {
            when (val result = profileRepository.A0(profileId, request)) {
                is APIResult.Success -> {
                    // Publishes the server's Boolean unchanged; the screen reacts to false as well
                    // as true.
                    deactivateResult.setValue(result.data)
                }

                is APIResult.Error -> {
                    // A 406 status sends the screen back instead of showing an error
                    if (result.statusCode == 406) {
                        navigateBackEvent.c()
                    } else {
                        showError(result)
                    }
                }
            }
        }
    }

    fun getForgotPasswordAction(): AccountActivityAction {

        // A null or empty value from g2 selects the email recovery flow; any other value selects
        // mobile.
        return if (profileRepository.g2()
                .isNullOrEmpty()
        ) AccountActivityAction.ForgotEmailAccountPassword else AccountActivityAction.ForgotMobileAccountPassword

    }
}
