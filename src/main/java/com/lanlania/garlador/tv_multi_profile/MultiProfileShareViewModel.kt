/*
 * Holds the profile chosen on the profile screens and turns actions on it into one-shot events
 * that route to taste selection, the kid home or the adult home. Call setCurrentProfile before
 * saveProfileAndNavigate or setProfileLockState, because both read currentProfile and write its id
 * and kid flag to preferences. getSingleProfileInfo fetches profile previews and either posts the
 * matching profile to profileLiveData or fires the error event. A profile sign is stored with a
 * time to live and wiped later by a background timer kept in the companion object.
 */
package com.lanlania.garlador.tv_multi_profile

import androidx.lifecycle.viewModelScope
import livedata.LiveValue
import livedata.call
import com.garlador.repository.user.model.MultiProfileDataModel
import com.garlador.model.APIResult
import com.lanlania.garlador.common.core.UserTasteStatus
import com.lanlania.garlador.core.base.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import org.koin.java.KoinJavaComponent

class MultiProfileShareViewModel : BaseViewModel() {
    /**
     * These events carry no payload, so observers react only to the fact that one fired.
     */
    private var tasteEvent: LiveValue<Void> = LiveValue()
    private var kidEvent: LiveValue<Void> = LiveValue()
    private var adultEvent: LiveValue<Void> = LiveValue()
    private var errorEvent: LiveValue<Void> = LiveValue()
    private var localeEvent: LiveValue<Void> = LiveValue()
    /**
     * Stays null until setCurrentProfile is called.
     */
    private var currentProfile: MultiProfileDataModel? = null
    private lateinit var profileRepository: com.garlador.repository.user.UserLocalDataSource
    private lateinit var profileLiveData: LiveValue<MultiProfileDataModel>
    private lateinit var localStore: com.lanlania.garlador.local.sharedPreference.GarladorPreferences
    private lateinit var sessionManager: com.garlador.repository.config.ConfigStore

    init {
        profileRepository = KoinJavaComponent.get(com.garlador.repository.user.UserLocalDataSource::class.java)
        profileLiveData = LiveValue()
        localStore = KoinJavaComponent.get(com.lanlania.garlador.local.sharedPreference.GarladorPreferences::class.java)
        sessionManager = KoinJavaComponent.get(com.garlador.repository.config.ConfigStore::class.java)
    }

    fun saveProfileAndNavigate(update:Boolean = false) {
        localStore.setProfileId(currentProfile?.profileId.toString())
        localStore.setProfileKids(currentProfile?.isKid ?: false)

        // Passing update = true skips the taste check and goes straight to kid or adult routing.
        if (!update && needsTasteSelection(currentProfile)) {
            tasteEvent.call()
        } else {
            navigateByKidStatus()
        }
    }

    private fun needsTasteSelection(profile: MultiProfileDataModel?): Boolean {
        val isNotSelected = profile?.userTasteStatus == UserTasteStatus.None.name

        // All three conditions must hold. For example, a status of "None" on a launch that is not
        // the first routes by kid status instead.
        return (isNotSelected && sessionManager.isFirstLaunch() && sessionManager.isSyncEnabled())
    }

    fun navigateByKidStatus() {
        // Falls back to the stored kid flag only when a stored value is present
        val isKid = currentProfile?.isKid
            ?: localStore.isProfileKids().takeIf { localStore.getProfileId().isNotEmpty() }
        // If neither the current profile nor a stored profile id supplies a flag, no event fires.
        isKid?.let {
            if (it) kidEvent.call() else adultEvent.call()
        }
    }


    fun setSignAndCheckExpire(sign: String, ttl: Long) {
        localStore.setProfileSign(sign)
        // Clears the sign again once ttl seconds have passed; a newer sign cancels the older timer.
        signExpireJob?.cancel()
        // The timer runs on Dispatchers.Default rather than viewModelScope, so clearing the
        // ViewModel does not stop it. With ttl = 300, the sign is blanked after 300000 ms.
        signExpireJob = CoroutineScope(Dispatchers.Default).launch {
            delay(TimeUnit.SECONDS.toMillis(ttl))
            localStore.setProfileSign("")
            cancel()
        }
    }

    /** The current profile's lock is off now: it goes on as an unlocked profile does. */
    fun setProfileLockState() {
        currentProfile?.isLock = false
        // Called without update, so a profile that still needs taste selection is sent there.
        saveProfileAndNavigate()
    }

    fun getProfileLiveData() = profileLiveData
    fun getCurrentProfile(): MultiProfileDataModel? = currentProfile
    fun setCurrentProfile(profile: MultiProfileDataModel?) {
        this.currentProfile = profile
    }

    fun getSingleProfileInfo(profileId: Long) {
        viewModelScope.launch {
            when (val response = profileRepository.fetchPreviews()) {
                is APIResult.Success -> {
                    // Takes the first profile with the requested id. A null data object or list
                    // counts as no match and fires the error event.
                    val match = response.data?.profileList?.firstOrNull { it.profileId == profileId }
                    if (match != null) {
                        profileLiveData.setValue(match)
                    } else {
                        this@MultiProfileShareViewModel.getErrorEvent().call()
                    }
                }

                is APIResult.Error -> {
                    // Error handling is left to the base class.
                    handleApiError(response)
                }
            }
        }
    }

    fun getLocalStore() = localStore

    fun getTasteEvent(): LiveValue<Void> = tasteEvent

    fun getKidEvent(): LiveValue<Void> = kidEvent

    fun getAdultEvent(): LiveValue<Void> = adultEvent

    fun getErrorEvent(): LiveValue<Void> = errorEvent

    fun getLocaleEvent(): LiveValue<Void> = localeEvent

    fun getSessionCount(): Int = sessionManager.getSessionCount()

    fun getHelpVideoUrl(): String? = sessionManager.getProfileConfig()?.helpVideo

    /**
     * An empty sign means none was set or the expiry timer has already blanked it.
     */
    fun isSignEmpty(): Boolean = localStore.profileSign.isEmpty()

    fun clearProfileRepository() = profileRepository.clearUserData()

    fun getSign(): String {
        return localStore.profileSign
    }

    companion object {
        /** The timer of the sign stored last, kept across ViewModels like the sign itself. */
        private var signExpireJob: Job? = null
    }
}
