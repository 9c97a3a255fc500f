/*
 * Runs the launch screen: it decides where the app opens and holds off leaving until the view
 * model reports a loaded config. setupViewModels starts the load, setupViews reads the start page
 * and sends the install referrer once, and setupListeners turns view model events into intents for
 * home, profile selection or the login web view. Every navigation passes through the overridden
 * startActivity, which parks the intent in subscriptionInfo until configLoaded is true, and then
 * openNextScreen, which on TV shows the splash buttons first. A link from the intent data or a
 * notification's "page" extra is parsed into a start page type and id, which are sent along as
 * extras. The isSplashFinished flag makes a finish() call on an unmarked splash only mark it.
 */
package com.lanlania.garlador.splash_mo

import android.app.UiModeManager
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.garlador.repository.helper.AuthenticateHelper
import com.lanlania.garlador.analytics.eventlogger.EventLoggerImpl
import com.lanlania.garlador.common.interfaces.DialogManager
import com.lanlania.garlador.common_app.core.ConnectionListener
import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme
import com.lanlania.garlador.common_app.core.base.BaseActivityAppCompose
import com.lanlania.garlador.common_app.extension.showErrorToast
import com.lanlania.garlador.common_app.model.WebViewRequestLoginModel
import com.lanlania.garlador.common_app.model.WebViewStartingPage
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.common_app.navigation.WebViewIntentFactory
import com.lanlania.garlador.core.base.BaseMarker
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.mobile.ui.dialogfragments.ServiceUnavailableDialog
import com.lanlania.garlador.splash_mo.ui.InstallAppTvScreen
import com.lanlania.garlador.splash_mo.ui.SplashScreen
import com.lanlania.garlador.utils.extension.isNetworkAvailable
import com.lanlania.garlador.utils.extension.observeNotNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging2.CompositeLogger
import app.di.contracts.HomeNavigator
import app.di.contracts.NavControllerNavigator
import app.di.contracts.ScreenNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import prefs.put
import sdk.main.core.CoreProxy
import store.CurrentApp
import java.util.Locale
import kotlin.reflect.KClass

class SplashActivity : BaseActivityAppCompose(), BaseMarker, ConnectionListener {
    val viewModel: SplashViewModel by viewModel()

    override fun getViewModel(): BaseViewModel = viewModel

    /**
     * Kids profiles open through navigator and all others through fallbackNavigator;
     * eventNavigator builds the profile selection intent.
     */
    val fallbackNavigator: NavControllerNavigator by inject()
    val navigator: ScreenNavigator by inject()
    val eventNavigator: HomeNavigator by inject()
    val navigationHelper: WebViewIntentFactory by inject()

    override fun setupViewModels() {
        loadInitialData(isRetry = false)
    }

    override fun setupViews() {
        // A web-view launch takes the start page from the parcelable model's startPage enum name;
        // any other launch takes it from the plain "startPage" extra.
        val startPage = if (intent.getBooleanExtra("isWebView", false)) {
            intent?.getParcelableExtra<WebViewRequestLoginModel>("webViewModel")
                ?.startPage?.name
        } else {
            intent.getStringExtra("startPage")
        }
        // isSessionChecked is set only when a start page exists, to whether its lowercase form is
        // one of menuKeys; with no start page the view model's value is left as it was.
        if (startPage != null) {
            viewModel.isSessionChecked =
                viewModel.menuKeys.contains(startPage.lowercase())
        }

        // Typed read of the install tracker flag from the shared preferences
        val prefs = viewModel.sharedPreferenceManager.prefs
        // valueType is fixed to Boolean, so only the getBoolean branch runs, and a missing key
        // reads as false, which lets the referrer lookup below run.
        val valueType: KClass<*> = Boolean::class
        val installTracked: Boolean? = when (valueType) {
            String::class -> prefs.getString("installTracker", null) as Boolean?
            Int::class -> prefs.getInt("installTracker", -1) as Boolean?
            Boolean::class -> prefs.getBoolean("installTracker", false)
            Float::class -> prefs.getFloat("installTracker", -1.0f) as Boolean?
            Long::class -> prefs.getLong("installTracker", -1L) as Boolean?
            else -> throw UnsupportedOperationException("Not yet implemented")
        }

        // The lookup runs until an OK response has been handled once; a RemoteException or any
        // non-OK code leaves the flag unset, so the lookup is tried again on the next start.
        if (installTracked != true) {
            try {
                val referrerClient = InstallReferrerClient.newBuilder(this@SplashActivity).build()
                CoroutineScope(Dispatchers.IO).launch {

                    referrerClient.startConnection(object : InstallReferrerStateListener {
                        override fun onInstallReferrerSetupFinished(responseCode: Int) {
                            if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                                // A RemoteException closes the connection and returns before the
                                // flag is written.
                                val response = try {
                                    referrerClient.installReferrer
                                } catch (e: RemoteException) {
                                    e.printStackTrace()
                                    referrerClient.endConnection()
                                    return
                                }

                                response?.installReferrer?.let { referrer ->
                                    val referrerUrl: String = referrer
                                    // sendInstallReferrer is posted to mainLooper, so it runs on
                                    // the main thread whichever thread delivers the callback.
                                    Handler(mainLooper).post {
                                        viewModel.sendInstallReferrer(referrerUrl)
                                    }
                                }

                                // The flag is written even when the response carries no referrer
                                // string, so a response without a referrer is not asked for again.
                                viewModel.sharedPreferenceManager.prefs.put("installTracker", true)

                                referrerClient.endConnection()
                            } else referrerClient.endConnection()
                        }

                        override fun onInstallReferrerServiceDisconnected() {
                        }
                    })

                }
            } catch (e: Exception) {
            }
        }
        viewModel.sharedPreferenceManager.prefs.put("profileSign", "")
    }

    override fun setupListeners() {
        viewModel.apply {
            userInfoLoaded.observeNotNull(this@SplashActivity) {
            }

            profileSelectionEvent.observeNotNull(this@SplashActivity) {
                // The profile picker opens on its start destination with the start page
                startActivity(
                    eventNavigator.createIntent(this@SplashActivity, "")
                        .putExtras(buildStartPageBundle())
                )
            }

            homeEvent.observeNotNull(this@SplashActivity) {
                // The my-list action is kept; any other entry becomes "restart"
                val action = if (intent.action == "START_MY_LIST") "START_MY_LIST" else "restart"
                // The kids/other split here matches the one in openMyList; the action and
                // start-page extras are the same for both.
                val home = if (sharedPreferenceManager.isProfileKids()) {
                    navigator.createIntent(this@SplashActivity, action)
                } else {
                    fallbackNavigator.createIntent(this@SplashActivity, action)
                }
                startActivity(home.putExtras(buildStartPageBundle()))
            }

            // Both an expired session and onboarding send the user to the login web view.
            sessionExpiredEvent.observeNotNull(this@SplashActivity) {
                openEntrance()
            }

            onboardingEvent.observeNotNull(this@SplashActivity) {
                openEntrance()
            }

            uiStateFlow.observeNotNull(this@SplashActivity) {
            }

            pageResult.observeNotNull(this@SplashActivity) {
            }

            uiState.observeNotNull(this@SplashActivity) {
            }

            configLoaded.observeNotNull(this@SplashActivity) {
                // Replays the navigation parked by startActivity while the config was loading;
                // only the last parked intent runs, because each parked call overwrites
                // subscriptionInfo.
                subscriptionInfo?.invoke()
            }

            // The backend's maintenance answer shows the service-unavailable page; its retry loads again.
            maintenanceEvent.observe(this@SplashActivity, Observer<Void?> {
                ServiceUnavailableDialog.present(supportFragmentManager, object : ServiceUnavailableDialog.RetryCallback {
                    override fun onRetry() = btnRetryLoadOnClick()
                })
            })
        }

    }

    @Composable
    override fun SetContent() {
        // The version name is read once and remembered; Tiramisu and later use the
        // PackageInfoFlags overload and older releases the int flags, and a missing package gives
        // an empty name.
        val versionName = remember {
            var info = ""
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) packageManager?.getPackageInfo(packageName.orEmpty(), PackageManager.PackageInfoFlags.of(0L))?.let {
                    it.versionName?.let { name -> info = name }
                } else packageManager?.getPackageInfo(packageName.orEmpty(), 0)?.let {
                    it.versionName?.let { name -> info = name }
                }
            } catch (e: PackageManager.NameNotFoundException) { }
            info
        }
        val versionMessage = stringResource(R.string.version, versionName)
        val isOreo = remember { android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O }
        val isApplyButtonsEnabled by viewModel.buttonsEnabled.collectAsStateWithLifecycle()

        // With the buttons enabled, releases below Oreo call setupNavigation straight from
        // composition with whether the link's type is a supported category, while Oreo and later
        // show the install-app TV screen; otherwise the regular splash is drawn with download and
        // retry actions.
        if (isApplyButtonsEnabled) {
            if (!isOreo) viewModel.setupNavigation(SplashViewModel.isSupportedCategory(parseDeepLink()?.first))
            else InstallAppTvScreen(
                onCloseClick = ::btnGoToDownloadPageOnClick
            )
        } else {
            AppAdultTheme(this) {
                SplashScreen(viewModel, versionMessage, ::btnGoToDownloadPageOnClick, ::btnRetryLoadOnClick)
            }
        }
    }

    /**
     * Leaves the splash only when downloads exist; otherwise the click does nothing.
     */
    private fun btnGoToDownloadPageOnClick() {
        if (viewModel.configRepository.hasDownloads()) {
            openMyList()
        }
    }

    /**
     * Turns the splash buttons off and repeats the start-up load with isRetry set; the offline
     * error branch of loadInitialData turns them back on.
     */
    private fun btnRetryLoadOnClick() {
        viewModel.statusCode.value = 8
        viewModel.setSplashButtonsEnabled(false)
        loadInitialData(isRetry = true)
    }

    /**
     * Maps the launch link to a start page type and an id, which is a Long parsed from the path or
     * a String. Matching is case sensitive except for the collection check, so a segment like
     * "Movie" becomes a WebView entry holding the whole link. Returns null when there is no link,
     * no usable segment or no parsable id.
     */
    private fun parseDeepLink(): Pair<String, Any>? {
        val uri = getLaunchUri() ?: return null

        // For the two app builds checked through CurrentApp, a leading "c" or "m" segment is
        // treated as a prefix and the type is read from the second segment.
        val isFromBridaVio = CurrentApp.isCurrentApp("bridavio") &&
            uri.pathSegments?.getOrNull(0).equals("c")
        val isFromMyket = CurrentApp.isCurrentApp("myket") &&
            uri.pathSegments?.getOrNull(0).equals("m")
        val canSkipFirstPathSegment = isFromBridaVio || isFromMyket

        val firstPathSegment = (if (canSkipFirstPathSegment) {
            uri.pathSegments?.getOrNull(1)
        } else {
            uri.pathSegments?.getOrNull(0)
        }) ?: return null

        return when (firstPathSegment) {
            "plans".lowercase(Locale.ROOT) -> {
                // A plans link also updates isSessionChecked on every call, and this parser runs
                // from composition, from the start-page bundle and from the initial load.
                viewModel.isSessionChecked =
                    viewModel.menuKeys.contains(firstPathSegment)
                val url = uri.toString() ?: ""
                return Pair("Plans", url)
            }
            "highlight".lowercase(Locale.ROOT) -> {
                val url = uri.toString() ?: ""
                return Pair("Highlight", url)
            }
            "movie".lowercase(Locale.ROOT),
            "episodes".lowercase(Locale.ROOT),
            "series".lowercase(Locale.ROOT) -> {
                // The id is the part before the first dash of the next segment:
                // /movie/123-some-title gives ("Movie", 123L), and a non-numeric part makes the
                // whole parse null.
                val id = uri.pathSegments?.getOrNull(1)?.split('-')
                    ?.getOrNull(0)?.toLongOrNull() ?: return null
                val type = when (firstPathSegment) {
                    "movie".lowercase(Locale.ROOT) -> "Movie"
                    "series".lowercase(Locale.ROOT) -> "Series"
                    "episodes".lowercase(Locale.ROOT) -> "Episodes"
                    else -> "Movie"
                }

                return Pair(type, id)
            }

            // Collection, category, person, live and web links
            else -> {
                // Example: collection-drama-45 becomes "drama-45" after the first dash and "45"
                // after the last dash, giving ("Collection", 45L).
                if (firstPathSegment.contains("Collection", ignoreCase = true)) {
                    val textAfter = firstPathSegment.substringAfter("-")
                    val lastTextAfterDash = textAfter.substringAfterLast("-")
                    val number = lastTextAfterDash.toLongOrNull() ?: return null
                    return Pair("Collection", number)
                }
                else if (firstPathSegment == "category".lowercase(Locale.ROOT)) {
                    val channelCategory = uri.pathSegments?.getOrNull(1) ?: return null
                    return Pair("Category", channelCategory)
                }
                else if (firstPathSegment.startsWith("person".lowercase(Locale.ROOT))) {
                    // Example: person-77-name leaves "77" between the prefix and the next dash,
                    // giving ("Person", 77L).
                    val personIdString = firstPathSegment.substringAfter("person-").substringBefore('-')
                    val personId = personIdString.toLongOrNull() ?: return null
                    return Pair("Person", personId)
                }
                else if (firstPathSegment == "live".lowercase(Locale.ROOT)) {
                    // /live/12-news gives ("SingleLive", 12L); /live/sports has no numeric id and
                    // gives ("Live", "sports"); a bare /live gives ("Live", "live").
                    val liveId = uri.pathSegments?.getOrNull(1)?.split('-')?.getOrNull(0)?.toLongOrNull()

                    if (liveId != null) {
                        return Pair("SingleLive", liveId)
                    }
                    val liveName = uri.pathSegments?.lastOrNull() ?: return null
                    return Pair("Live", liveName)
                } else {
                    // Any other segment opens the full link in a web view.
                    return Pair("WebView", uri.toString())
                }
            }
        }
    }

    /**
     * A parsed link becomes startPage plus startPageId, typed Long or String to match the parse;
     * with no link, the launch intent's extras are copied, so start-page extras that came in are
     * passed on.
     */
    private fun buildStartPageBundle(): Bundle {
        val parsed = parseDeepLink()
        return if (parsed != null) {
            Bundle().apply {
                putString("startPage", parsed.first)
                val value = parsed.second
                if (value is Long) putLong("startPageId", value)
                else if (value is String) putString("startPageId", value)
            }
        } else {
            Bundle(intent.extras ?: Bundle())
        }
    }


    /**
     * The "action" extra takes precedence over the intent action when deciding whether this is a
     * notification launch.
     */
    private fun getLaunchUri(): Uri? =
        if ((intent.getStringExtra("action") ?: intent.action) == "OPEN_NOTIFICATION") {
            // Notifications carry the target link in the "page" extra; an unparsable link gives no uri
            try {
                intent.getStringExtra("page")?.let { Uri.parse(it) }
            } catch (e: Throwable) {
                null
            }
        } else intent.data

    /**
     * Marks the user as not loaded, then takes one of three paths: online, it sends any
     * purchaseEvent from the link and starts the view model load; offline with downloads, it opens
     * my list; otherwise it shows a toast and enables the splash buttons for a retry.
     */
    private fun loadInitialData(isRetry: Boolean) = with(viewModel) {
        userRepository.setUserLoaded(false)
        when {
            this@SplashActivity.isNetworkAvailable() -> {
                // Handle deep-link purchase event if present before initial load
                getLaunchUri()?.let { uri ->
                    uri.getQueryParameter("purchaseEvent")?.takeIf { it.isNotBlank() }?.let { json ->
                        parseJsonAndSendEventPurchase(json)
                    }
                }
                loadInitialData(
                    isRetry = isRetry,
                    isSupportedCategory = SplashViewModel.isSupportedCategory(parseDeepLink()?.first)
                )
            }

            configRepository.hasDownloads() -> openMyList()
            else -> {
                showErrorToast(getString(R.string.no_internet))
                statusCode.value = 0
                setSplashButtonsEnabled(true)
            }
        }

        // On first open, a non-empty token in the USER_PREFERENCE file is copied into
        // sharedPreferenceManager, and the firstOpen flag is written only in that case.
        if (sharedPreferenceManager.isFirstOpen()) {
            val token = getSharedPreferences("USER_PREFERENCE", MODE_PRIVATE).getString("TOKEN", "")
            if (!token.isNullOrEmpty()) {
                sharedPreferenceManager.setUserToken(token)
                sharedPreferenceManager.prefs.put("firstOpen", true)
            }
        }
        // Set on every path, the offline error path included.
        isNavigationHandled = true
    }

    /**
     * Opens the auth web view on the login page, with the intent's action set to Entrance.
     */
    private fun openEntrance() {
        startActivity(
            navigationHelper.createIntent(
                this,
                AuthNavigator.Page.Login.url,
                "",
                WebViewStartingPage.Auth,
            ).apply {
                action = "Entrance"
            }
        )
    }

    private fun openMyList() {
        // Offline no config loads: the one stored at the last start lets the start go ahead.
        viewModel.configLoaded.value = true
        // configLoaded is set on the line above, so this startActivity passes straight to
        // openNextScreen and is not parked.
        if (viewModel.sharedPreferenceManager.isProfileKids()) startActivity(
            navigator.createIntent(
                this,
                "START_MY_LIST"
            )
        ) else startActivity(
            fallbackNavigator.createIntent(
                this,
                "START_MY_LIST"
            )
        )
    }

    /**
     * When isSplashFinished is false, a call only sets it and the activity stays open; a call made
     * once it is set closes the activity.
     */
    override fun finish() {
        if (viewModel.isSplashFinished) {
            super.finish()
        } else {
            viewModel.isSplashFinished = true
        }

    }

    /**
     * After logout, finish() closes the activity only if the splash was already marked. The
     * relaunch with action restart goes through the overridden startActivity, so it waits for
     * configLoaded and leaves through openNextScreen.
     */
    override fun onConnectionChanged() {
        AuthenticateHelper().logoutCompleteProcess()
        // Restart the splash screen
        finish()
        startActivity(intent.apply {
            action = "restart"
        })
    }

    override fun getDialogManager(): DialogManager? {
        return null
    }

    override fun onStart() {
        super.onStart()
        CoreProxy.onStart(this)
        val eventLogger = EventLoggerImpl.getInstance()
        eventLogger.logSearch("splash_page")
    }

    override fun onDestroy() {
        // Gets the shared CompositeLogger, creating it under a class lock with a second null check
        // so that only one instance is stored.
        val reporter = CompositeLogger.instance ?: synchronized(CompositeLogger::class.java) {
            CompositeLogger.instance ?: CompositeLogger().also { CompositeLogger.instance = it }
        }
        try {
            // Remove the already handled action from intent
            intent.removeExtra("action")
        } catch (e: Exception) {
            reporter.logException("fun : tryWithReport - exception for report send exception log", e)
        }
        super.onDestroy()
    }

    override fun startActivity(intent: Intent) {
        // Until configLoaded is true, the intent is parked in subscriptionInfo and replayed by the
        // configLoaded observer; a null value counts as not loaded.
        if (viewModel.configLoaded.value == true) {
            openNextScreen(intent)
        } else {
            viewModel.subscriptionInfo = {
                openNextScreen(intent)
            }
        }
    }

    // On TV devices the splash buttons are shown first instead of leaving the screen
    private fun openNextScreen(intent: Intent) {
        // Either UI mode television or the leanback feature counts as TV. While buttonsEnabled is
        // false there, the intent is dropped, not queued, and only buttonsEnabledFlow is set.
        if (
            ((getSystemService(UI_MODE_SERVICE) as? UiModeManager)?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION ||
                    packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)) &&
            !viewModel.buttonsEnabled.value
        ) {
            viewModel.buttonsEnabledFlow.value = true
        } else {
            super.startActivity(intent)
            // Marking the splash finished first means the finish() reached through
            // finishAfterTransition closes it instead of only setting the flag.
            viewModel.isSplashFinished = true
            finishAfterTransition()
        }
    }
}
