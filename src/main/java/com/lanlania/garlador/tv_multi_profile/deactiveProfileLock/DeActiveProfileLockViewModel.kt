package com.lanlania.garlador.tv_multi_profile.deactiveProfileLock

import androidx.lifecycle.viewModelScope
import com.garlador.repository.account.model.CheckPasswordDataModel as c
import com.garlador.repository.account.model.CheckPasswordRequest as d
import com.garlador.repository.account.model.DeActivePinCodeRequest as f
import livedata.LiveValue as b
import livedata.call
import com.garlador.model.APIResult
import com.lanlania.garlador.common.constant.AccountActivityAction
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.launch

/**
 * Runs the two network steps for turning off a profile lock. Results reach the screen only through
 * the observable fields below.
 */
class DeActiveProfileLockViewModel(
    private val profileRepository: com.garlador.repository.user.UserLocalDataSource,
    private val passwordRepository: com.garlador.repository.account.AccountRepository
) : BaseViewModel() {

    val passwordCheckResult = b<c?>()
    val deactivateResult = b<Boolean>()
    val navigateBackEvent = b<Void?>()

    fun checkPassword(request: d) {
        viewModelScope.launch {
            // Success publishes the check data. An error goes to showError and publishes nothing,
            // so deactivation never starts.
            when (val result = passwordRepository.checkPassword(request)) {
                is APIResult.Success -> {
                    passwordCheckResult.setValue(result.data)
                }

                is APIResult.Error -> {
                    handleApiError(result)
                }
            }
        }
    }

    fun deactivateProfileLock(profileId: String, request: f) {

        viewModelScope.launch {
            when (val result = profileRepository.deActivePinCode(profileId, request)) {
                is APIResult.Success -> {
                    // Publishes the server's Boolean unchanged; the screen reacts to false as well
                    // as true.
                    deactivateResult.setValue(result.data ?: false)
                }

                is APIResult.Error -> {
                    // A 406 status sends the screen back instead of showing an error
                    if (result.statusCode == 406) {
                        navigateBackEvent.call()
                    } else {
                        handleApiError(result)
                    }
                }
            }
        }
    }

    fun getForgotPasswordAction(): AccountActivityAction {

        // A null or empty value from g2 selects the email recovery flow; any other value selects
        // mobile.
        return if (profileRepository.getUser()?.registrationPhone
                .isNullOrEmpty()
        ) AccountActivityAction.ForgotEmailAccountPassword else AccountActivityAction.ForgotMobileAccountPassword

    }
}
