/*
 * Sends a new-profile request to the user repository inside viewModelScope and reports the outcome
 * through one-shot events. A successful result's data goes to profileAdded. A 406 error fires
 * limitReached with no payload. Any other error is passed to the base class handleError, so the
 * screen only needs to watch these two events.
 */
package com.lanlania.garlador.mobile.multiprofile.addprofile

import androidx.lifecycle.viewModelScope
import com.garlador.model.APIResult
import com.garlador.repository.user.UserRepository
import com.lanlania.garlador.core.base.BaseViewModel
import livedata.SingleLiveEvent
import profile.NewProfile
import kotlinx.coroutines.launch

class AddProfileViewModel(
    private val repository: UserRepository
) : BaseViewModel() {

    val profileAdded = SingleLiveEvent<Boolean>()
    val limitReached = SingleLiveEvent<Void>()

    fun addProfile(request: NewProfile) {
        viewModelScope.launch {
            when (val result = repository.addProfile(request)) {
                is APIResult.Success -> {
                    // Setting value directly is fine here because viewModelScope runs on the main
                    // dispatcher by default, so observers receive the Boolean from the success
                    // payload once.
                    profileAdded.value = result.data
                }
                is APIResult.Error -> {
                    // 406 means no more profiles can be added
                    if (result.statusCode == 406)
                        limitReached.call()
                    else handleError(result)
                }
            }
        }
    }
}
