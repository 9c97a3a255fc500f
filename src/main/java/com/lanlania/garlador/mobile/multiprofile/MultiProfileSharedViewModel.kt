package com.lanlania.garlador.mobile.multiprofile

import androidx.lifecycle.viewModelScope
import com.garlador.model.APIResult
import com.garlador.repository.config.ConfigStore
import com.garlador.repository.user.UserLocalDataSource
import com.garlador.repository.user.model.MultiProfileDataModel
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences
import java.util.concurrent.TimeUnit
import livedata.LiveValue
import prefs.put
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MultiProfileSharedViewModel(
    val configRepository: ConfigStore,
    val userRepository: UserLocalDataSource,
    val sharedPreferenceManager: GarladorPreferences
) : BaseViewModel() {

    val kidProfileEvent = LiveValue<Void>()
    val adultProfileEvent = LiveValue<Void>()
    val tasteSelectionEvent = LiveValue<Void>()
    val profileSelectedEvent = LiveValue<MultiProfileDataModel>()
    var profile: MultiProfileDataModel? = null
    val _signInState = MutableStateFlow(false)
    val signedInFlow = _signInState.asStateFlow()
    /** Set by the advanced settings when they saved (true) or not (false) a change of the profile. */
    val profileListProfileUpdated = MutableStateFlow(false)
    var kidCheckPending = false
    val profileInfo = LiveValue<MultiProfileDataModel>()
    val profileStatus = LiveValue<com.lanlania.garlador.mobile.multiprofile.checkPassword.ProfileStatus>()
    /** Closes the kids profile list (KidsProfileListFragment goes up). */
    val closeEvent = LiveValue<Void>()

    /**
     * Reads one profile of the account and hands it to profileInfo, whose observer checks its
     * lock. A failure goes to the base error handling.
     */
    fun getSingleProfileInfo(profileId: Long) {
        viewModelScope.launch {
            when (val result = userRepository.fetchUserProfileById(profileId)) {
                is APIResult.Success -> result.data?.let { profileInfo.setValue(it) }
                is APIResult.Error -> handleApiError(result)
            }
        }
    }

    fun saveProfileSession(skipTasteSelection: Boolean?) {
        // A null profile stores the text "null" as the id, and profileKids becomes false.
        sharedPreferenceManager.setProfileId(profile?.profileId.toString())
        sharedPreferenceManager.setProfileKids(profile?.isKid == true)

        // Taste selection is shown only when the status is "None", skip is exactly false (null
        // does not count), and it is both first launch and sync enabled. Any other case continues
        // to navigation.
        if (profile?.userTasteStatus == "None" && skipTasteSelection == false) {
            if (configRepository.isFirstLaunch() && configRepository.isSyncEnabled()) {
                tasteSelectionEvent.setValue(null)
                return
            }
        }

        postProfileNavigation()
    }

    fun setSignAndCheckExpire(signTimeOut: Long, sign: String) {
        sharedPreferenceManager.prefs.put("profileSign", sign)

        // Clears the stored sign once signTimeOut seconds have passed. Not viewModelScope, so the
        // sign is still cleared after this ViewModel is gone; a newer sign, from this or a later
        // ViewModel, cancels the older timer.
        signExpireJob?.cancel()
        signExpireJob = CoroutineScope(Dispatchers.IO).launch {
            // The timeout is given in seconds. For example, 30 gives a delay of 30,000 ms.
            delay(TimeUnit.SECONDS.toMillis(signTimeOut))
            sharedPreferenceManager.prefs.put("profileSign", "")
            cancel()
        }
    }

    fun postProfileNavigation() {
        // A pending kid check emits adultProfileEvent even when the profile is not a kid profile.
        if (profile?.isKid == true || kidCheckPending) {
            adultProfileEvent.setValue(null)
        } else {
            kidProfileEvent.setValue(null)
        }
    }

    companion object {
        /** The timer of the sign stored last, kept across ViewModels like the sign itself. */
        private var signExpireJob: Job? = null

        @JvmStatic
        fun resetSignInState(vm: MultiProfileSharedViewModel) {
            // Passing false here lets the taste selection branch fire.
            vm.saveProfileSession(false)
        }
    }
}
