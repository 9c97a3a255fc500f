/*
 * Sends an add-profile request to the user repository inside viewModelScope and turns the result
 * into LiveData events for AddProfileFragment. The Success data is posted to profileAdded. An
 * Error with status 406 fires passwordPrompt, and every other error goes to the base
 * handleApiError. Results of any other type post nothing.
 */
package com.lanlania.garlador.tv_multi_profile.addprofile

import androidx.lifecycle.viewModelScope
import com.garlador.repository.user.UserLocalDataSource
import com.garlador.repository.user.model.AddProfileRequestV2
import livedata.call
import com.garlador.model.APIResult
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.launch

class AddProfileViewModel : BaseViewModel() {

    private lateinit var repository: UserLocalDataSource
    lateinit var profileAdded: livedata.LiveValue<Boolean>
        private set
    lateinit var passwordPrompt: livedata.LiveValue<Void>
        private set

    init {
        // Fetched from Koin directly rather than through the constructor, so the class can be
        // built with no arguments.
        repository = org.koin.java.KoinJavaComponent.get(UserLocalDataSource::class.java)
        profileAdded = livedata.LiveValue()
        passwordPrompt = livedata.LiveValue()
    }

    /**
     * Runs asynchronously; the caller learns the outcome only through the observed values, not a
     * return value.
     */
    fun addProfile(request: AddProfileRequestV2) {
        viewModelScope.launch {
            val addProfileResult = repository.createNewProfile(request)

            if (addProfileResult is APIResult.Success) {
                profileAdded.setValue(addProfileResult.data)
            } else if (addProfileResult is APIResult.Error) {
                val statusCode = addProfileResult.statusCode
                when {
                    // 406 asks for the password check before the profile is added
                    statusCode == 406 -> {
                        passwordPrompt.call()
                    }

                    else -> {
                        handleApiError(addProfileResult)
                    }
                }
            }
        }
    }
}
