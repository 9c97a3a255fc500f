/*
 * Sends the PIN activation request for a profile through the repository and splits the outcome
 * three ways: success data goes to pinCodeResult, a 406 error signals errorEvent, and other errors
 * go to the base class's handleError.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.profilelock

import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.ai.a
import com.microsoft.clarity.mk.c
import com.microsoft.clarity.wi.b
import com.garlador.model.APIResult
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.launch

class ProfileLockViewModel(
    private val repository: b,
    private val accountRepository: com.microsoft.clarity.zh.b
) : BaseViewModel() {

    val pinCodeResult: c<Boolean> = c()
    val errorEvent = c<Void>()


    /**
     * Each call starts its own coroutine, so repeated confirms send repeated requests and each
     * result is posted in turn.
     */
    fun activePinCode(profileId: String, request: a) {
        viewModelScope.launch {

            val result = repository.e1(profileId, request)
            when (result) {
                is APIResult.Success -> {
                    // The fragment handles true and false the same way, except for the boolean it
                    // passes on.
                    pinCodeResult.value = result.data
                }
                is APIResult.Error -> {
                    // 406 is reported separately so the user can be sent to authentication
                    if (result.statusCode == 406)
                        errorEvent.d()
                    else handleError(result)
                }
            }
        }

    }


}
