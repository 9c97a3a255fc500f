/*
 * Runs the two repository steps behind removing a profile lock and publishes each outcome through
 * LiveValue fields that the screen observes. checkPassword publishes the check data on success,
 * and the screen then calls deactivateProfileLock. That call publishes a Boolean result, fires a
 * navigate-back event for a 406 status, or passes other errors to handleApiError.
 * getForgotPasswordAction reads the locally stored user to choose a recovery flow.
 */
package com.lanlania.garlador.tv_multi_profile.deactiveProfileLock

import androidx.lifecycle.viewModelScope
import com.garlador.repository.account.model.CheckPasswordDataModel
import com.garlador.repository.account.model.CheckPasswordRequest
import com.garlador.repository.account.model.DeActivePinCodeRequest
import livedata.LiveValue
import livedata.call
import com.garlador.model.APIResult
import com.lanlania.garlador.common.constant.AccountActivityAction
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.launch

class DeActiveProfileLockViewModel(
    private val profileRepository: com.garlador.repository.user.UserLocalDataSource,
    private val passwordRepository: com.garlador.repository.account.AccountRepository
) : BaseViewModel() {

    /**
     * Set only on a successful check; an error leaves it untouched.
     */
    val passwordCheckResult = LiveValue<CheckPasswordDataModel?>()
    val deactivateResult = LiveValue<Boolean>()
    /**
     * Carries no value; only its firing matters to the observer.
     */
    val navigateBackEvent = LiveValue<Void?>()

    fun checkPassword(request: CheckPasswordRequest) {
        viewModelScope.launch {
            // Success publishes the check data. An error goes to handleApiError and publishes
            // nothing, so deactivation never starts.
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

    fun deactivateProfileLock(profileId: String, request: DeActivePinCodeRequest) {

        viewModelScope.launch {
            when (val result = profileRepository.deActivePinCode(profileId, request)) {
                is APIResult.Success -> {
                    // A null data field is published as false, so observers always receive a
                    // non-null Boolean.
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

        // A null or empty phone from getUser() selects the email recovery flow; any other value
        // selects mobile.
        return if (profileRepository.getUser()?.registrationPhone
                .isNullOrEmpty()
        ) AccountActivityAction.ForgotEmailAccountPassword else AccountActivityAction.ForgotMobileAccountPassword

    }
}
