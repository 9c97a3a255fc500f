package com.lanlania.garlador.tv_multi_profile

import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.nk.b
import com.microsoft.clarity.yi.i
import com.garlador.model.APIResult
import com.lanlania.garlador.common.constant.TasteStatus
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class MultiProfileShareViewModel : BaseViewModel() {
    private var tasteEvent: b<Void> = b()
    private var kidEvent: b<Void> = b()
    private var adultEvent: b<Void> = b()
    private var currentProfile: i? = null
    private lateinit var profileRepository: com.microsoft.clarity.xi.b
    private lateinit var profileLiveData: b<i>
    private lateinit var localStore: com.microsoft.clarity.cm.b
    private lateinit var sessionManager: com.microsoft.clarity.gi.b

    fun saveProfileAndNavigate(update:Boolean = false) {
        // With no current profile, the id is stored as the text "null" and the kid flag below as
        // false.
        localStore.p0(currentProfile?.profileId.toString())
        localStore.q0(currentProfile?.isKid() ?: false)

        // An update always skips the taste step.
        if (!update && needsTasteSelection(currentProfile)) {
            tasteEvent.c()
        } else {
            navigateByKidStatus()
        }
    }

    private fun needsTasteSelection(profile: i?): Boolean {
        val isNotSelected = profile?.userTasteStatus == TasteStatus.None.name

        // Taste selection is needed only when the status is None and both session checks pass.
        return (isNotSelected && sessionManager.F1() && sessionManager.e2())
    }

    fun navigateByKidStatus() {
        // Falls back to the stored kid flag only when a stored value is present
        val isKid = currentProfile?.isKid()
            ?: localStore.H().takeIf { localStore.u().isNotEmpty() }
        // If there is neither a profile nor a stored value, no navigation event fires.
        isKid?.let {
            if (it) kidEvent.c() else adultEvent.c()
        }
    }


    fun setSignAndCheckExpire(sign: String, ttl: Long) {
        localStore.n0(sign)
        // Clears the sign again once ttl seconds have passed
        CoroutineScope(Dispatchers.Default).launch {
            // This scope is not viewModelScope, so the sign is still cleared after this ViewModel
            // is gone. A ttl of 30 waits 30000 ms, and zero or negative clears at once.
            delay(TimeUnit.SECONDS.toMillis(ttl))
            localStore.n0("")
            cancel()
        }
    }

    fun getProfileLiveData() = profileLiveData
    fun getCurrentProfile(): i? = currentProfile
    fun setCurrentProfile(profile: i?) {
        this.currentProfile = profile
    }

    fun getSingleProfileInfo(profileId: Long) {
        viewModelScope.launch {
            when (val response = profileRepository.j()) {
                is APIResult.Success -> {
                    // A null list or no profile with this id raises the error event.
                    val match = response.data?.profileList?.firstOrNull { it.profileId == profileId }
                    if (match != null) {
                        profileLiveData.setValue(match)
                    } else {
                        this@MultiProfileShareViewModel.getErrorEvent().c()
                    }
                }

                is APIResult.Error -> {
                    handleError(response)
                }
            }
        }
    }

    fun getLocalStore() = localStore

    fun getTasteEvent(): b<Void> = tasteEvent

    fun getKidEvent(): b<Void> = kidEvent

    fun getAdultEvent(): b<Void> = adultEvent

    fun getSessionCount(): Int = sessionManager.N1()

    fun getHelpVideoUrl(): String? = sessionManager.j1()?.helpVideo

    fun isSignEmpty(): Boolean = profileRepository.d1().isEmpty()

    fun clearProfileRepository() = profileRepository.q1()

    fun getSign(): String {
        return localStore.s()
    }
}
