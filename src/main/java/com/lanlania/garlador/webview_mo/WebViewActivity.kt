/*
 * Hosts a Compose screen that shows either a web page passed in the intent or an entrance prompt,
 * and sends the user back to the app's starting screen when needed. setupViews reads the intent
 * extras into public fields and view-model flags, and creates a WebAppInterface only for URLs
 * under an accepted host. WebViewScreenContent reads pageUrl, startingPage and webAppInterface
 * from this activity, and the view model's backNavigationState picks which of the two screens it
 * shows. Back presses and the view model's restart event both reach launchHomeActivity.
 */
package com.lanlania.garlador.webview_mo

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import androidx.compose.runtime.Composable
import com.lanlania.garlador.analytics.eventlogger.EventLoggerImpl
import com.lanlania.garlador.common.core.UrlConfig
import com.lanlania.garlador.common.interfaces.DialogManager
import com.lanlania.garlador.common.utils.AppBuildConfig
import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme
import com.lanlania.garlador.common_app.core.base.BaseActivityAppCompose
import com.lanlania.garlador.common_app.model.WebViewStartingPage
import com.lanlania.garlador.utils.extension.collectLifeCycle
import app.navigation.helpers.BuildFlavor
import app.di.contracts.HomeNavigator
import app.di.contracts.NavControllerNavigator
import app.di.contracts.StartingPageIntents
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.logging2.CompositeLogger
import session.SessionTimeoutChecker

class WebViewActivity : BaseActivityAppCompose(), KoinComponent {

    /**
     * Each of the three navigators builds an intent for a different destination: plans, the
     * starting page, and a navigation controller.
     */
    private val plansIntentFactory: HomeNavigator by inject()
    private val navigationIntentFactory: StartingPageIntents by inject()
    private val intentFactory: NavControllerNavigator by inject()
    /**
     * Stays null when the page URL is missing or not under an accepted host, so the web view
     * screen then gets no interface.
     */
    var webAppInterface: WebAppInterface? = null
    var startingPage: WebViewStartingPage? = null
    var pageUrl: String? = null
    var openedFromBridaVio = false
    /**
     * The JVM getter is renamed because a default getViewModel getter would clash with the
     * getViewModel override below.
     */
    @get:JvmName("webViewModel")
    val viewModel: WebViewActivityViewModel by viewModel()

    override fun getViewModel() = viewModel

    @Composable
    override fun SetContent() {
        AppAdultTheme(this) {
            WebViewScreenContent(this@WebViewActivity)
        }
    }

    override fun setupViewModels() {
    }

    override fun setupViews() {
        // An "Entrance…" action starts in entrance mode: back presses show the entrance prompt,
        // and the prompt is shown first. Clearing the action means a later call on this intent no
        // longer enters that mode.
        if (intent.action?.startsWith("Entrance") == true) {
            viewModel.isEntranceFlow = true
            viewModel.backNavigationState.value = true
            intent.action = null
        }

        // A missing URL is logged and becomes an empty string, which matches no accepted host
        // below.
        pageUrl = intent.getStringExtra("pageUrl") ?: run {
            CompositeLogger.getInstance()
                .logInfo("Unable to start activity ComponentInfo{com.lanlania.garlador.mobile/WebViewActivity}: java.lang.NullPointerException: field pageUrl")
            ""
        }

        val tempTitle = intent.getStringExtra("pageTitle")

        tempTitle?.let { viewModel.updatePageTitle(it) }

        openedFromBridaVio =
            intent.getBooleanExtra("isOpenWebViewFromCafeBazarOrMyket", false)

        // An unknown page name is reported and falls back to Home
        startingPage = try {
            // A missing extra leaves startingPage null; the WebAppInterface below then gets Home
            // in its place.
            val startingPageString = intent.getStringExtra("webViewStartingPage")
            if (startingPageString != null) {
                WebViewStartingPage.valueOf(startingPageString)
            } else {
                null
            }
        } catch (e: Exception) {
            CompositeLogger.getInstance()
                .logException("fun : tryWithReport - exception for report send exception log", e)
            WebViewStartingPage.Home
        }

        pageUrl?.let {
            // The build flavor picks which pair of hosts, with and without www, is accepted.
            val garladorBaseUrl = if (!BuildFlavor.isPrimary()) "https://altsite.example"
            else "https://streamsite.example"
            val garladorWWWBaseUrl = if (!BuildFlavor.isPrimary()) "https://www.altsite.example"
            else "https://www.streamsite.example"
            if (isUnderBaseUrl(it, UrlConfig.getWebBaseUrl()) ||
                isUnderBaseUrl(it, garladorBaseUrl) ||
                isUnderBaseUrl(it, garladorWWWBaseUrl) ||
                isUnderBaseUrl(it, "https://tvsite.example") ||
                isUnderBaseUrl(it, "https://www.tvsite.example")
            ) {
                webAppInterface = WebAppInterface(
                    this,
                    startingPage ?: WebViewStartingPage.Home,
                    this,
                    openedFromBridaVio,
                    get<AppBuildConfig>()
                ) { launchHomeActivity() }
            }
        }

    }

    private fun isUnderBaseUrl(url: String, baseUrl: String): Boolean {
        if (baseUrl.isEmpty() || !url.startsWith(baseUrl)) return false
        if (url.length == baseUrl.length || baseUrl.endsWith("/")) return true
        return url[baseUrl.length] in "/?#"
    }

    override fun setupListeners() {
        // Every emission from restartApplication in the view model relaunches the starting screen.
        collectLifeCycle(viewModel.events) {
            launchHomeActivity()
        }
    }

    override fun getDialogManager(): DialogManager? {
        return null
    }

    private fun launchHomeActivity() {
        // NEW_TASK with CLEAR_TASK removes this activity from the stack. Copying this activity's
        // extras passes pageUrl and the other values on to the starting screen.
        val intent = navigationIntentFactory.createStartingIntent(this@WebViewActivity, null, null)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtras(getIntent())
        startActivity(intent)
    }

    // Clears the night-mode bits of the override configuration below API 25
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        val updatedOverrideConfiguration = if (Build.VERSION.SDK_INT < 25 && overrideConfiguration != null) {
            // Masking with the inverted night mask clears only the night bits and keeps the
            // UI-mode type bits.
            overrideConfiguration.uiMode = overrideConfiguration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()
            overrideConfiguration
        } else {
            overrideConfiguration
        }

        super.applyOverrideConfiguration(updatedOverrideConfiguration)
    }

    override fun onBackPressed() {
        // Set by the entrance prompt's guest entry. It takes priority over every other back rule.
        if (viewModel.shouldReturnHome) {
            launchHomeActivity()
            return
        }
        // For a logged-in user who came to Plans, an expired profile session restarts at the plans
        // screen in a fresh task instead of going back.
        if (
            startingPage == WebViewStartingPage.Plans &&
            viewModel.userRepository.isLoggedIn()
        ) {
            val lastProfileChange = viewModel.sharedPreferenceManager.lastProfileChange
            val profileConfig = viewModel.configRepository.getProfileConfig()
            val sessionTimeoutInMinutes = profileConfig?.sessionLifeTimeInMinutes
            val isSessionTimedOut = SessionTimeoutChecker.isSessionExpired(
                sessionTimeoutInMinutes, lastProfileChange
            )
            if (isSessionTimedOut) {
                val intent = plansIntentFactory.createIntent(this, null)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                return
            }
        }
        // In entrance mode, back shows the entrance prompt again instead of finishing the
        // activity.
        if (viewModel.isEntranceFlow) {
            viewModel.backNavigationState.value = true
        } else {
            super.onBackPressed()
        }
    }

    override fun onStart() {
        super.onStart()
        // Logs on every start, including returns from the background, not only on first creation.
        EventLoggerImpl.getInstance()
            .logSearch("webview_page")
    }
}
