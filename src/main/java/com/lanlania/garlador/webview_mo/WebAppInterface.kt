/*
 * Bridges JavaScript in the web view to the Android side: the exposed methods answer questions
 * about the client, store and session token, and turn page requests into app actions such as
 * closing, opening a browser, starting login, saving a token, setting the title and logging
 * analytics. Session state and navigation go through hostActivity.viewModel, while toasts,
 * external intents and finishing go through activity. Analytics events are parsed and logged on
 * the IO dispatcher in GlobalScope, and any exception there is logged rather than thrown.
 */
package com.lanlania.garlador.webview_mo

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.lanlania.garlador.analytics.eventlogger.EventLoggerImpl
import com.lanlania.garlador.common.core.UrlConfig
import com.lanlania.garlador.common.utils.AppBuildConfig
import com.lanlania.garlador.common_app.core.base.BaseActivityAppCompose
import com.lanlania.garlador.common_app.extension.showErrorToast
import com.lanlania.garlador.common_app.model.WebViewStartingPage
import com.lanlania.garlador.common_app.navigation.AuthNavigator
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences
import com.lanlania.garlador.analytics.model.PlansViewModel
import com.lanlania.garlador.analytics.model.PurchaseModel
import app.logging2.CompositeLogger
import prefs.put
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Of the constructor values, activity serves UI calls and hostActivity serves its viewModel, and
 * onClose runs only when hasCloseCallback is true.
 */
class WebAppInterface
(
    private val activity: WebViewActivity,
    startingPage: WebViewStartingPage,
    private val hostActivity: WebViewActivity,
    private val hasCloseCallback: Boolean,
    private val appBuildConfig : AppBuildConfig,
    private val onClose: () -> Unit
): KoinComponent {
    // Used only by safeLaunchGlobally, so analytics parsing and logging run on the IO pool rather
    // than on the thread that called the bridge.
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    // Resolved from Koin on first access.
    private val sharedPreferences: GarladorPreferences by inject()

    // Built on first use and used only to parse event payloads, while getToken creates its own
    // instance on each call.
    private val gson : Gson by lazy { Gson() }

    @JavascriptInterface
    fun getClient(): String = "AndroidClient"

    @JavascriptInterface
    fun getSdkVersion(): String = "1.1.1"

    @JavascriptInterface
    fun getStore(): String = appBuildConfig.storeName()

    @JavascriptInterface
    fun revalidateUserInfo() {
        hostActivity.viewModel.revalidateUserInfo()
    }

    @JavascriptInterface
    fun close(){
        // With a callback the owner decides what closing means; without one the activity finishes,
        // but only if it is a BaseActivityAppCompose, otherwise the call does nothing.
        if (hasCloseCallback){
           onClose()
        }
        else{
            (activity as? BaseActivityAppCompose)?.finish()
        }
    }

    @JavascriptInterface
    fun getToken(): String {
        // Returns a serialized TokenModel: true with the user token when logged in, otherwise
        // false with the anonymous token.
        val jsonString =
            if(hostActivity.viewModel.userRepository.isLoggedIn()){
                Gson().toJson(TokenModel(true, sharedPreferences.userToken))
            }
            else{
                Gson().toJson(TokenModel(false, sharedPreferences.anonymousToken))
            }

        return jsonString
    }

    @JavascriptInterface
    fun setToken(token: String, shouldReturnHome: String?) {
        // Case-insensitive, so "True" and "TRUE" count as true, while null or any other text
        // counts as false.
        val shouldReturnHomeBoolean = shouldReturnHome?.lowercase() =="true"
        with(hostActivity.viewModel){
            sharedPreferenceManager.setUserToken(token)
            // True restarts the app at once; otherwise it only sets shouldReturnHome, leaving the
            // return to whatever reads that flag.
            if (shouldReturnHomeBoolean){
                restartApplication()
            }
            else
                this.shouldReturnHome = true
        }
    }

    /**
     * The entrance's login choice: the web view shows the sign-in page, and once it is left the
     * app starts over from its starting screen, which then reads the new login.
     */
    fun reloadAfterLogin() {
        hostActivity.viewModel.shouldReturnHome = true
    }

    @JavascriptInterface
    fun setWebViewTitle(value: String?){
        // A null title is ignored and the current one stays.
        value?.let { hostActivity.viewModel.updatePageTitle(value) }
    }


    @JavascriptInterface
    fun openBrowser(url: String?, isAddDomain: String?) {
        if(url.isNullOrBlank()) {
            CompositeLogger.getInstance().logInfo("Receive null or blank url!")
            activity.showErrorToast("\u062e\u0637\u0627")
            return
        }

        // Relative addresses get the base url prepended when asked to
        val urlAddress = if (isAddDomain == "true") UrlConfig.getWebBaseUrl() + url else url

        val intent = Intent(Intent.ACTION_VIEW)

        // Uri.parse does not validate, so an address no app can handle only fails at startActivity
        // and is caught below.
        intent.data = Uri.parse(urlAddress)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            CompositeLogger.getInstance().logException("openBrowser() did not open this url $url ", e)
            activity.showErrorToast("\u062e\u0637\u0627")
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun requestLogin(loginData: String?) {
        // Looked up from Koin on each call.
        val authNavigator = getKoin().get<AuthNavigator>()

        // Only a null or blank loginData launches the login screen and closes this one, and any
        // other value leaves the screen unchanged.
        if(loginData.isNullOrBlank()){
            AuthNavigator.launch(authNavigator, activity)
            close()
        }
    }

    @JavascriptInterface
    fun dispatchWebviewEvent(eventName: String?, dataJson: String?) {
        // True for a null or empty name, while a whitespace-only name passes and matches no branch
        // below.
        val isDataEmpty = eventName?.isNotEmpty() != true

        if(isDataEmpty) return

        // Names match ignoring case, so "purchase" triggers the purchase branch, and unknown names
        // are dropped.
        when{
            eventName.equals("SignupEvent", true) -> {
                sharedPreferences.prefs.put("IsEventLoggerRegisterNew", true)
            }
            eventName.equals("Purchase", true) -> {
                // Parsing sits inside the coroutine, so malformed JSON is caught and logged by
                // safeLaunchGlobally instead of being thrown back to the page.
                safeLaunchGlobally { EventLoggerImpl.getInstance().logPurchase(gson.fromJson(dataJson, PurchaseModel::class.java)) }
            }
            eventName.equals("PlansViewEvent", true) -> {
                safeLaunchGlobally { EventLoggerImpl.getInstance().logPlansView(gson.fromJson(dataJson, PlansViewModel::class.java)) }
            }
        }

    }

    /** Launches [block] in the global scope and reports any exception it throws instead of crashing. */
    private inline fun safeLaunchGlobally(crossinline block: suspend CoroutineScope.() -> Unit) {
        // GlobalScope is not tied to the activity, so a launched log call can still finish after
        // the web view has closed.
        GlobalScope.launch(dispatcher) {
            val logger = CompositeLogger.getInstance()
            try {
                block()
            } catch (e: Exception) {
                logger.logException("fun : tryWithReport - exception for report send exception log", e)
            }
        }
    }

}
