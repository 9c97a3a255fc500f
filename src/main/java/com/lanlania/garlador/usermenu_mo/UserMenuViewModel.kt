/*
 * Backs the user menu by loading the signed-in user and the profile list from UserLocalDataSource
 * and exposing them as state flows, while profile switches and menu taps go out as one-shot shared
 * flows. getUserData fills userDataFlow, which also feeds the userData LiveData, and saves the
 * user. getProfileList orders the profiles and picks the current one from the profile id in shared
 * preferences, and setCurrentProfile writes that id. Failures go to BaseViewModel's errorMessage
 * or to handleApiError.
 */
package com.lanlania.garlador.usermenu_mo

import androidx.lifecycle.viewModelScope
import com.garlador.model.APIResult
import com.garlador.model.notification.NotificationStatus
import com.garlador.model.user.UserDataModel
import com.garlador.model.user.isActive
import com.garlador.repository.account.AccountRepository
import com.garlador.repository.config.ConfigStore
import com.garlador.repository.user.UserLocalDataSource
import com.garlador.repository.user.model.MultiProfileDataModel
import com.garlador.repository.user.model.ProfileDataModelRsp
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.local.sharedPreference.SharedPreferenceManager
import com.lanlania.garlador.userkeeper.UserDataKeeper
import com.lanlania.garlador.usermenu_mo.usermenuscreen.UserMenuDestination
import prefs.put
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.launch

class UserMenuViewModel(
    private val userRepository: UserLocalDataSource,
    private val accountRepository: AccountRepository,
    private val sharedPreferenceManager: SharedPreferenceManager,
    private val configRepository: ConfigStore,
) : BaseViewModel() {

    /**
     * Holds the provider message from the last fetched user, or null when that user has none.
     */
    private val _internetProviderMessage: MutableStateFlow<String?> = MutableStateFlow(null)

    private val _userData = MutableStateFlow<UserDataModel?>(null)
    internal val userDataFlow = _userData.asStateFlow()

    private val _currentProfile = MutableStateFlow<MultiProfileDataModel?>(null)
    val currentProfile: StateFlow<MultiProfileDataModel?> get() = _currentProfile

    private val _profileList = MutableStateFlow<ProfileDataModelRsp?>(null)
    val profileList: StateFlow<ProfileDataModelRsp?> get() = _profileList

    /**
     * These flows have no replay or buffer, so emit waits until every collector has taken the
     * event, and an event sent while nothing collects is lost.
     */
    private val _adultProfileSelected = MutableSharedFlow<Unit>()
    val adultProfileSelectedFlow = _adultProfileSelected.asSharedFlow()

    private val _kidProfileSelected = MutableSharedFlow<Unit>()
    val kidProfileSelectedFlow = _kidProfileSelected.asSharedFlow()

    private val _destinationClicked = MutableSharedFlow<UserMenuDestination>()
    val destinationClickedFlow = _destinationClicked.asSharedFlow()

    /**
     * Read once when the view model is created, so later changes to
     * UserDataKeeper.notificationStatus are not reflected here.
     */
    val notificationEnabled = UserDataKeeper.notificationStatus != NotificationStatus.Disable

    fun getUserData() {
        viewModelScope.launch {
            // A success with null data changes nothing, and result kinds other than success and
            // error are ignored.
            when (val result = userRepository.fetchUserAuthState()) {
                is APIResult.Success -> {
                    result.data?.let {
                        _userData.value = it
                        _internetProviderMessage.value = it.providerInfo?.internetProviderMessage
                        userRepository.saveUser(it)
                    }
                }
                is APIResult.Error -> {
                    // The last loaded user stays in place when the fetch fails.
                    errorMessage.value = result.e.message
                }
                else -> { }
            }
        }
    }

    /** The signed-in user for the account pages: each user the backend gives, once there is one. */
    @get:JvmName("userDataLiveData")
    val userData: LiveData<UserDataModel> = userDataFlow.filterNotNull().asLiveData()

    /** Keeps [user] as the saved user, as the account page shows it. */
    fun setUserData(user: UserDataModel) {
        // This does not touch userDataFlow, so the userData LiveData keeps showing the last
        // fetched user.
        userRepository.saveUser(user)
    }

    /** Whether the user's subscription (as last read from the backend) is running. */
    fun hasActiveSubscription(): Boolean = _userData.value?.subscription?.isActive() == true

    fun getProfileList() {
        viewModelScope.launch {
            when (val result = userRepository.fetchPreviews()) {
                is APIResult.Success -> {
                    // The comparator maps the active profile to false and every other profile to
                    // true, and false sorts first. Because sortedWith is stable, the other
                    // profiles keep their order. For example, a stored id of 7 with profiles [3,
                    // 7, 5] gives [7, 3, 5]. A list with fewer than two profiles is kept as it is,
                    // and a null list stays null.
                    _profileList.value = result.data?.run {
                        copy(profileList = profileList?.let { profiles ->
                            if (profiles.size < 2) profiles else {
                                // The active profile goes to the top of the list
                                profiles.sortedWith { a, b ->
                                    compareValues(
                                        a.profileId != sharedPreferenceManager.getProfileId().toLongOrNull(),
                                        b.profileId != sharedPreferenceManager.getProfileId().toLongOrNull()
                                    )
                                }
                            }
                        })
                    }
                    // This reads the backend's unsorted list. The first profile that is both kid
                    // and default has its id saved under ProfileKidId, and if there is none, the
                    // previous value stays.
                    result.data?.profileList?.firstOrNull {
                        it.isKid == true && it.isDefault == true
                    }?.let {kidProfile ->
                        sharedPreferenceManager.prefs.put(
                            "ProfileKidId",
                            kidProfile.profileId.toString()
                        )
                    }
                    // A stored id that matches no profile sets the current profile to null.
                    _currentProfile.value = result.data?.profileList?.firstOrNull {
                        it.profileId == sharedPreferenceManager.getProfileId().toLongOrNull()
                    }
                }
                is APIResult.Error -> handleApiError(result)
                else -> { }
            }
        }
    }

    /**
     * The id and kid flag are written to preferences before the state changes, so a later
     * getProfileList treats this profile as current and puts it first. A null isKid counts as an
     * adult profile.
     */
    fun setCurrentProfile(selectedProfile: MultiProfileDataModel) {
        viewModelScope.launch {
            sharedPreferenceManager.setProfileId(selectedProfile.profileId.toString())
            sharedPreferenceManager.setProfileKids(selectedProfile.isKid == true)
            _currentProfile.value = selectedProfile

            if (selectedProfile.isKid == true) {
                _kidProfileSelected.emit(Unit)
            } else {
                _adultProfileSelected.emit(Unit)
            }
        }
    }

    /**
     * Passes the tapped destination on as a one-shot event for the screen to act on.
     */
    fun onUserMenuItemsClick(destination: UserMenuDestination) {
        viewModelScope.launch {
            _destinationClicked.emit(destination)
        }
    }
}
