/*
 * Shows a web page in a WebView under a title bar with a back arrow. A caller builds the launch
 * Intent with createIntent, and readIntentExtras reads those extras back, sets the title and
 * creates a JavaScriptBridge only when the URL is an https page on the app's own host.
 * configureWebSettings registers that bridge as AndroidInterface only if it is already set, so
 * readIntentExtras must run before initData. Every link click passes through
 * shouldOverrideUrlLoading, which hands some links to other apps and loads the rest in place. The
 * back key and the back arrow step back through WebView history before leaving the screen.
 */
package com.lanlania.garlador.mobile.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import com.lanlania.garlador.common.core.base.BaseActivity
import com.lanlania.garlador.common.core.extension.showToast
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ViewIds
import com.lanlania.garlador.mobile.core.UserAgentProvider
import io.sentry.Sentry
import io.sentry.SentryLevel
import logging.report.core.common.error.remote.sender.ErrorReporter
import org.koin.core.KoinComponent

class WebViewActivity : BaseActivity(), KoinComponent {

    private var pageUrl: String? = null
    private var pageTitle: String? = null
    /**
     * Defaults to Home when the bridge is built, if no starting page was passed.
     */
    private var startingPage: WebViewStartingPage? = null

    companion object {
        /**
         * Passes the starting page as its enum name so readIntentExtras can rebuild it with
         * valueOf; a null page puts a null extra.
         */
        fun createIntent(
                context: Context?,
                pageUrl: String,
                title: String,
                webViewStartingPage: WebViewStartingPage? = null
        ): Intent {
            return Intent(context, WebViewActivity::class.java).apply {
                putExtra("pageUrl", pageUrl)
                putExtra("pageTitle", title)
                putExtra("webViewStartingPage", webViewStartingPage?.name)
            }
        }
    }

    override fun readIntentExtras() {
        // A missing URL is reported and replaced by an empty string, which later fails
        // normalizeUrl, so no page is loaded and an "Unknown pageUrl" toast is shown.
        pageUrl = this.intent.getStringExtra("pageUrl") ?: run {
            Sentry.captureMessage(
                    "Unable to start activity ComponentInfo{com.lanlania.garlador.mobile/com.lanlania.garlador.mobile.webview.WebViewActivity}: java.lang.NullPointerException: field pageUrl",
                    SentryLevel.WARNING
            )
            ""
        }

        pageTitle = this.intent.getStringExtra("pageTitle")

        val sp = this.intent.getStringExtra("webViewStartingPage")
        // valueOf throws IllegalArgumentException if the name matches no WebViewStartingPage
        // constant.
        startingPage = if (sp == null) null else WebViewStartingPage.valueOf(sp)

        findViewById<TextView>(ViewIds.titleTxt).visibility = View.VISIBLE
        findViewById<ImageButton>(ViewIds.arrowBackImg).visibility = View.VISIBLE

        findViewById<TextView>(ViewIds.titleTxt).text = pageTitle

        // Only pages on the app's own host get the bridge, so only they can reach AndroidInterface
        // from JavaScript.
        pageUrl?.let { url ->
            if (isAppPageUrl(url)) {
                setJavaScriptBridge(
                        JavaScriptBridge(
                                this,
                                startingPage ?: WebViewStartingPage.Home,
                                { webTitle: String ->
                                    pageTitle = webTitle
                                    findViewById<TextView>(ViewIds.titleTxt).text = webTitle
                                }
                        )
                )
            }
        }
    }

    private var javaScriptBridge: JavaScriptBridge? = null

    private fun isAppPageUrl(url: String): Boolean {
        val uri = Uri.parse(url.trim())
        val host = uri.host
        return uri.scheme.equals("https", ignoreCase = true)
                && (host.equals("videoapp.example", ignoreCase = true)
                || host.equals("www.videoapp.example", ignoreCase = true))
    }

    private fun initWebViewClients() {
        findViewById<WebView>(ViewIds.webView).webChromeClient = object : WebChromeClient() {

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)

                findViewById<ProgressBar>(ViewIds.progressBar).progress = newProgress

                // Shows the bar again when a new load starts after an earlier one hid it at 100.
                if (newProgress < 100 && findViewById<ProgressBar>(ViewIds.progressBar).visibility == View.GONE) {

                    findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.VISIBLE
                }

                if (newProgress == 100) {
                    findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
                }
            }
        }

        findViewById<WebView>(ViewIds.webView).webViewClient = object : WebViewClient() {

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // WebResourceError's code and description can only be read from API 23 on, so
                // older devices log just the starting page.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val code = error?.errorCode
                    val desc = error?.description
                    ErrorReporter.getInstance().logMessage("Receive error in web view starting page is $startingPage above API 23->>$code->>$desc")
                } else {
                    ErrorReporter.getInstance().logMessage("Receive error in web view starting page is $startingPage under API 23")
                }
            }

            // Always returns true, so the WebView never navigates by itself; each URL is either
            // sent out as an Intent or loaded again through loadUrl.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                url?.let {
                    // App-scheme links go to whatever app handles ACTION_VIEW for them; if no app
                    // can, the exception is logged and nothing loads.
                    if (url.contains("videoapp://www.videoapp.example/")) {
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)))
                        } catch (e: Exception) {
                            ErrorReporter.getInstance().logException(e, "fun : tryWithReport - exception for report send exception log")
                        }
                    } else {
                        val target = normalizeUrl(it)
                        if (javaScriptBridge != null && target.isNotEmpty() && !isAppPageUrl(target)) {
                            try {
                                startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(target)))
                            } catch (e: Exception) {
                                ErrorReporter.getInstance().logException(e, "fun : tryWithReport - exception for report send exception log")
                            }
                        } else {
                            view?.loadUrl(target)
                        }
                    }
                }
                return true
            }
        }
    }

    // Upgrades http to https; anything without a http(s) scheme becomes an empty url
    private fun normalizeUrl(lastUrl: String): String {

        return when {
            !lastUrl.trim().contains("https://") -> {

                if (lastUrl.trim().contains("http://")) {

                    lastUrl.replaceFirst("http://", "https://", false)

                } else {

                    showToast("Unknown pageUrl")

                    ""
                }

            }

            else -> lastUrl
        }
    }

    private fun onBackButtonClick(view: View) {

        when {
            // Goes back in the page history first and only leaves the screen when there is no
            // history left.
            findViewById<WebView>(ViewIds.webView).canGoBack() -> findViewById<WebView>(ViewIds.webView).goBack()
            else -> super.onBackPressed()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebSettings() {

        with(findViewById<WebView>(ViewIds.webView)) {

            settings.javaScriptEnabled = true

            settings.loadWithOverviewMode = true

            settings.useWideViewPort = true

            settings.domStorageEnabled = true

            settings.javaScriptEnabled = true

            settings.userAgentString = UserAgentProvider.userAgent()

            // Is skipped if readIntentExtras set no bridge, so non-app pages get no
            // AndroidInterface object.
            javaScriptBridge?.let {
                addJavascriptInterface(it, "AndroidInterface")
            }
        }
    }

    /**
     * Adds platform and provider parameters unless the URL already has platform=mobile; for
     * example ".../watch?id=5" loads as ".../watch?id=5&platform=mobile&provider=playStore" and
     * ".../home" as ".../home?platform=mobile&provider=playStore".
     */
    private fun loadPageUrl(pageUrl: String) {

        when {

            pageUrl.contains("platform=mobile") ->
                findViewById<WebView>(ViewIds.webView).loadUrl(normalizeUrl(pageUrl))

            // A "?" already in the URL means a query exists, so the parameters are joined with
            // "&".
            pageUrl.contains("?") -> {

                normalizeUrl(pageUrl).let {
                    // An empty result means normalizeUrl rejected the URL, and nothing is loaded.
                    if (it.isEmpty()) null
                    else {
                        it
                    }
                }?.let { nullChecked ->
                    findViewById<WebView>(ViewIds.webView).loadUrl("$nullChecked&platform=mobile&provider=playStore")
                }
            }

            else -> {

                normalizeUrl(pageUrl).let {

                    if (it.isEmpty()) null
                    else {
                        it
                    }
                }?.let { nullChecked ->
                    findViewById<WebView>(ViewIds.webView).loadUrl("$nullChecked?platform=mobile&provider=playStore")
                }
            }
        }
    }

    fun setJavaScriptBridge(javaScriptBridge: JavaScriptBridge?) {
        this.javaScriptBridge = javaScriptBridge
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {

        // Clears the night-mode bits of uiMode on API 21 to 24
        if (Build.VERSION.SDK_INT in Build.VERSION_CODES.LOLLIPOP..(Build.VERSION_CODES.N_MR1 - 1) && overrideConfiguration != null) {

            with(overrideConfiguration) {

                // Keeps every uiMode bit except the night-mode ones.
                uiMode = uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()
            }
        }

        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun getLayoutResId(): Int? = R.layout.activity_web_view

    override fun initData() {
        configureWebSettings()
        initWebViewClients()

        // The empty-string fallback is not null, so it still reaches loadPageUrl and shows the
        // toast.
        pageUrl?.let {
            loadPageUrl(it)
        }
    }

    override fun bindListeners() {

        findViewById<ImageButton>(ViewIds.arrowBackImg).setOnClickListener {

            onBackButtonClick(it)

        }
    }

    override fun onPostCreate() {
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        // Consumes the back key only while the WebView has history, matching the back arrow's
        // behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK && findViewById<WebView>(ViewIds.webView).canGoBack()) {
            findViewById<WebView>(ViewIds.webView).goBack()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }
}
