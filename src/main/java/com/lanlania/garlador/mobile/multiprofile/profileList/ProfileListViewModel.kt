/*
 * Loads the user's profiles for the profile list screen and exposes the reply through profiles. On
 * success it also looks for the first profile flagged both kid and default and hands its id, as a
 * string, to the shared preference manager. On failure it goes through BaseViewModel.handleError
 * and then logs the exception text.
 */
package com.lanlania.garlador.mobile.multiprofile.profileList

import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.mk.c
import com.microsoft.clarity.wi.b
import com.microsoft.clarity.xi.p
import com.garlador.model.APIResult
import com.lanlania.garlador.analytics.errorlogger.ErrorLoggerImpl
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.launch

class ProfileListViewModel(
    private val repository: com.microsoft.clarity.zh.b,
    private val userRepository: b,
    private val sharedPreferenceManager: com.microsoft.clarity.cm.b,

    ) : BaseViewModel() {

    val profiles = c<p>()

    fun getProfileList() {
        viewModelScope.launch {

            userRepository.Z().let {
                when (it) {
                    is APIResult.Success -> {
                        // A null payload leaves profiles unchanged.
                        it.data?.let { it1 -> profiles.setValue(it1) }
                        // Remember the id of the default kid profile, if there is one
                        (it.data as? p)?.let { response ->
                            response.profileList?.firstOrNull { profile ->
                                profile.isKid == true && profile.isDefault == true
                            }?.let{
                                // Given profiles [adult default, kid not default, kid default],
                                // only the third one's id is passed on. If no profile is both kid
                                // and default, nothing is written.
                                sharedPreferenceManager.g0(it.profileId.toString())
                            }

                        }
                    }
                    is APIResult.Error -> {
                        // The shared error handling runs before the log call, and the exception
                        // text is kept in the log line.
                        handleError(it)
                        ErrorLoggerImpl.getInstance().logError("ProfileListViewModel.getProfileList()-> REQUEST ERROR! : ${it.e}")
                    }
                }
            }
        }
    }

    fun isUserNameEmpty(): Boolean {
        // Only an exact empty string counts as empty here.
        return userRepository.i1() == ""
    }
}
