/*
 * Runs the splash start-up and decides where to go next. loadInitialData calls getConfigData,
 * getMenuData, getUserInfoData and updateActiveProfile in turn on viewModelScope. Only when all of
 * them return true does setupNavigation reach checkNavigation, which sets one of the navigation
 * LiveValues. Later steps read back preferences that earlier steps stored, such as the anonymous
 * token date and isProfileKids. API errors go to the inherited handleApiError, and a failure
 * enables the splash buttons through uiStateFlow.
 */
package com.lanlania.garlador.splash_mo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import com.garlador.model.APIResult
import com.garlador.model.user.UserAnonymousDataModel
import com.garlador.model.user.UserDataModel
import com.garlador.repository.account.AccountRepository
import com.garlador.repository.config.ConfigStore
import com.garlador.repository.config.model.ConfigDataModel
import com.garlador.repository.menu.MenuLocalSource
import com.garlador.repository.user.UserLocalDataSource
import com.google.gson.GsonBuilder
import com.lanlania.garlador.analytics.eventlogger.EventLoggerImpl
import com.lanlania.garlador.analytics.model.PurchaseModelDeserializer
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.local.sharedPreference.SharedPreferenceManager
import io.sentry.Sentry
import io.sentry.protocol.User
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.lanlania.garlador.analytics.model.PurchaseModel
import app.logging2.CompositeLogger
import app.dates.DateUtils
import livedata.LiveValue
import prefs.put
import session.SessionTimeoutChecker

class SplashViewModel(
    private val menuRepository: MenuLocalSource,
    val userRepository: UserLocalDataSource,
    val configRepository: ConfigStore,
    private val accountRepository: AccountRepository,
    workManager: WorkManager,
    val sharedPreferenceManager: SharedPreferenceManager
) : BaseViewModel() {

    /**
     * Returns true only when loadConfig succeeds with non-null data, which is then saved; null
     * data posts a message on unknownErrorEvent and an Error goes to handleApiError, and both
     * leave false.
     */
    suspend fun getConfigData(): Boolean {
        var done = false
        when (val res: APIResult<ConfigDataModel?> = configRepository.loadConfig()) {
            is APIResult.Success -> {
                if (res.data != null) {
                    configRepository.saveConfig(res.data!!)
                    done = true
                    CompositeLogger.getInstance().logProcess("SplashViewModel.getConfigData()-> data received 200 ok.")
                } else unknownErrorEvent.postValue("اطلاعات کانفیگ دریافت نشد!")
            }

            is APIResult.Error -> handleApiError(res)

        }
        return done
    }

    val menuKeys: List<String> = listOf("plans", "gift")

    /**
     * Success with data returns true, and null data posts on unknownErrorEvent and returns false;
     * the menu data itself is not kept by this method.
     */
    suspend fun getMenuData(): Boolean {

        menuRepository.clearCache()

        when (val res = menuRepository.getFavoriteMenus()) {
            is APIResult.Success -> {
                if (res.data != null) {
                    CompositeLogger.getInstance().logProcess("SplashViewModel.getMenuData()-> data received 200 ok.")
                    return true
                } else {
                    unknownErrorEvent.postValue("اطلاعات منو دریافت نشد!")
                    return false

                }
            }
            is APIResult.Error ->  handleApiError(res)

        }


        // Reached after an Error result, or after any result type the when does not match, since
        // both Success branches return.
        return false

    }


    /**
     * For a logged-in user, only a Success with data saves the user, sets the Sentry user id to
     * its guid and yields true. The anonymous path yields true whatever happens: it may log in
     * anonymously first, then fetches the profile list and saves it when present. The result is
     * also published on userInfoLoaded.
     */
    suspend fun getUserInfoData(): Boolean {
        var needNavigation = false


        if (userRepository.isLoggedIn()) {
            when (val res: APIResult<UserDataModel?> =
                userRepository.fetchUserAuthState()) {
                is APIResult.Success -> {
                    if (res.data != null) {
                        userRepository.saveUser(res.data!!)
                        needNavigation = true
                        val user = User()
                        user.id = res.data!!.guid
                        Sentry.setUser(user)
                        CompositeLogger.getInstance().logProcess("SplashViewModel.getUserInfoData-> data received 200 ok.")
                    } else {
                        unknownErrorEvent.postValue("اطلاعات کاربر دریافت نشد!")
                    }
                }
                is APIResult.Error -> handleApiError(res)

            }
        } else {
            // A login is needed when no token is stored, or when both dates parse and today is not
            // before the token date. With a token date of 7, today 6 keeps the token, while today
            // 7 or 8 logs in again. A date that fails to parse keeps the current token.
            val needLogin: Boolean =
                if (sharedPreferenceManager.anonymousToken.isEmpty()) true
                else {
                    val currentDate: Long? = DateUtils.today().toLongOrNull()
                    val tokenDate: Long? = sharedPreferenceManager.anonymousTokenDate.toLongOrNull()
                    if (currentDate == null || tokenDate == null || currentDate < tokenDate) false
                    else true
                }
            if (needLogin) {
                loginByAnonymous()
                needNavigation = true
            }
            when (val res: APIResult<UserAnonymousDataModel?> = userRepository.fetchProfileList()) {
                is APIResult.Success -> {
                    if (res.data != null) {
                        userRepository.saveAnonymousUser(res.data!!)
                    }
                }
                is APIResult.Error ->  handleApiError(res)
            }
            // Set again after the profile fetch, so an Error there still lets the start-up
            // continue.
            needNavigation = true

        }
        userInfoLoaded.value = needNavigation

        return needNavigation
    }

    /**
     * Payload-free navigation events: every assignment in this class is null, so only the act of
     * setting matters.
     */
    val onboardingEvent = LiveValue<Void?>()
    val profileSelectionEvent = LiveValue<Void?>()
    val homeEvent = LiveValue<Void>()
    var isNavigationHandled: Boolean = false
    val userInfoLoaded = LiveValue<Boolean>()


    /**
     * On a first open with the config in debug mode, onboarding is shown and firstOpen is written
     * as true. Otherwise, a logged-in user whose session has expired is handled and nothing else
     * fires; expiry uses the profile config's lifetime and the stored last profile change, and
     * applies only while isSessionChecked is false. That user's data is cleared and
     * sessionExpiredEvent is set. All remaining cases end in profile selection or home.
     */
    fun checkNavigation(active: Boolean) {
        if (sharedPreferenceManager.isFirstOpen() && configRepository.isDebugMode()) {
            onboardingEvent.value = null
            sharedPreferenceManager.prefs.put("firstOpen", true)
        } else {
            if (userRepository.isLoggedIn()) {
                val lastProfileChangeTime: Long = sharedPreferenceManager.lastProfileChange
                if (SessionTimeoutChecker.isSessionExpired(
                        configRepository.getProfileConfig()?.sessionLifeTimeInMinutes,
                        lastProfileChangeTime
                    ) && !isSessionChecked
                ) {
                    userRepository.clearUserData()
                    sessionExpiredEvent.value=null
                    return
                }
            }



            // active is the isSupportedCategory flag from setupNavigation, so an unsupported
            // deep-link category sends even a kids profile straight home.
            if (userRepository.isLoggedIn() && active) {
                if (sharedPreferenceManager.isProfileKids()) {
                    profileSelectionEvent.value = null
                } else {
                    homeEvent.value = null
                }
            } else {
                homeEvent.value = null
            }
        }
    }

    val sessionExpiredEvent: LiveValue<Void> = LiveValue()
    /**
     * While true, checkNavigation does not act on an expired session.
     */
    var isSessionChecked = false


    companion object {
        /**
         * Matching is exact and case-sensitive: "Live" gives false, while "live", any other name
         * or null gives true.
         */
        fun isSupportedCategory(category: String?): Boolean {
            return when (category) {
                "SingleLive", "Plans", "Category", "Collection", "Live", "Person" -> false
                else -> true
            }
        }
    }
    var subscriptionInfo: (() -> Unit)? = null

    /**
     * On Success with data, this stores the token (empty when it is null) and a date from
     * dateOneYearAhead. getUserInfoData later compares that date with today to decide on a new
     * login. Other results leave the preferences unchanged.
     */
    suspend fun loginByAnonymous() {
        accountRepository.loginByAnonymous().also { result ->
            if (result is APIResult.Success) {
                result.data?.run {
                    sharedPreferenceManager.prefs.put("anonymousToken",
                        anonymousToken.orEmpty()
                    )

                    sharedPreferenceManager.prefs.put("anonymousTokenDate",
                        DateUtils.dateOneYearAhead()
                    )


                }
            }
        }
    }

    val uiStateFlow = MutableStateFlow(SplashUiState(false))
    val uiState: StateFlow<SplashUiState> = uiStateFlow.asStateFlow()

    fun setSplashButtonsEnabled(enabled: Boolean) {
        val newState = uiStateFlow.value.copy(isSplashButtonsEnabled = enabled)
        uiStateFlow.update { newState }
    }

    var isSplashFinished: Boolean = false
    val buttonsEnabledFlow = MutableStateFlow(false)
    val buttonsEnabled: StateFlow<Boolean> = buttonsEnabledFlow.asStateFlow()


    val configLoaded = LiveValue<Boolean>()
    /**
     * With no numeric profile id stored, true is returned without a request. Otherwise the stored
     * id is looked up in the fetched previews. A missing profile or a missing isKid sets
     * maintenanceEvent and returns false. A found profile saves isProfileKids for checkNavigation.
     * An Error returns false, and any other result type counts as success.
     */
    suspend fun updateActiveProfile(): Boolean {
        if (sharedPreferenceManager.getProfileId().toLongOrNull() == null) return true

        return when (val result = userRepository.fetchPreviews()) {
            is APIResult.Success -> {
                val profile = result.data?.profileList?.find {
                    it.profileId == sharedPreferenceManager.getProfileId().toLongOrNull()
                }



                if (profile == null) {
                    maintenanceEvent.value=null
                    return false

                }

                // The return inside run leaves updateActiveProfile itself, not just the block, so
                // the preference write below is skipped.
                val isKids = profile.isKid ?: run {
                    maintenanceEvent.value=null
                    return false
                }

                sharedPreferenceManager.prefs.put("isProfileKids",
                    isKids
                )

                true
            }
            is APIResult.Error -> {
                handleApiError(result)

                false
            }
            else -> true
        }
    }


    val statusCode=MutableLiveData<Int>()

    /**
     * Observed by the splash screen; nothing publishes a page result yet.
     */
    val pageResult = LiveValue<String?>()

    var isLogoAnimPlayed: Boolean = false

    /**
     * The logo animation has played once (or could not load); the splash waits for data, not for
     * the animation.
     */
    fun onLogoAnimPlayedOnce() {
        isLogoAnimPlayed = true
    }

    /**
     * Loads config, menus, the user (or anonymous login) and the active profile, in that order.
     * configLoaded is set as soon as the config is saved, so a start held back in the activity can
     * go ahead. Any failed step stops the chain and shows the splash buttons; otherwise the next
     * screen is chosen.
     */
    fun loadInitialData(isRetry: Boolean, isSupportedCategory: Boolean) {
        viewModelScope.launch {
            logProcess("SplashViewModel.loadInitialData(isRetry=$isRetry)")
            if (!getConfigData()) {
                onInitialDataFailed()
                return@launch
            }
            configLoaded.value = true
            // Each suspend step finishes before the next starts, and && stops at the first false,
            // so a failed menu load skips the user and profile requests entirely.
            if (getMenuData() && getUserInfoData() && updateActiveProfile()) {
                setupNavigation(isSupportedCategory)
            } else {
                onInitialDataFailed()
            }
        }
    }

    private fun onInitialDataFailed() {
        // 0 is the only value this class assigns to statusCode; together with the enabled buttons
        // it marks the failure for observers.
        statusCode.value = 0
        setSplashButtonsEnabled(true)
    }

    /**
     * A deep link to a category that is not supported (plans, live, person...) skips the profile
     * choice and goes home, where the start page is opened.
     */
    fun setupNavigation(isSupportedCategory: Boolean) {
        checkNavigation(isSupportedCategory)
    }

    /**
     * Keeps the store install referrer in the preferences, so the trackers can read it.
     */
    fun sendInstallReferrer(referrer: String) {
        sharedPreferenceManager.prefs.put("installReferrer", referrer)
        logProcess("SplashViewModel.sendInstallReferrer-> $referrer")
    }

    /**
     * The purchaseEvent query of a deep link is a purchase JSON; it is read with
     * PurchaseModelDeserializer and logged to every tracker. Malformed JSON is ignored.
     */
    fun parseJsonAndSendEventPurchase(json: String) {
        // A new Gson with PurchaseModelDeserializer registered is built on each call. An
        // exception, or a null result as Gson gives for empty input, returns before anything is
        // logged.
        val purchase = try {
            GsonBuilder()
                .registerTypeAdapter(PurchaseModel::class.java, PurchaseModelDeserializer())
                .create()
                .fromJson(json, PurchaseModel::class.java)
        } catch (e: Exception) {
            null
        } ?: return
        EventLoggerImpl.getInstance().logPurchase(purchase)
    }

    private fun logProcess(message: String) {
        CompositeLogger.getInstance().logProcess(message)
    }

}
