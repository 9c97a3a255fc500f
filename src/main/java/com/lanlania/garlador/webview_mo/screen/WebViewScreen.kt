/*
 * Shows a web page inside a Compose screen. WebViewScreen creates one WebView inside AndroidView,
 * sets it up, attaches the chrome and view clients defined here, and loads the URL after
 * loadPlatformUrl adds its platform query. The chrome client writes load progress and a shared
 * loading flag into Compose state, and WebViewTopBar and LoadingIndicator draw them. The top bar
 * arrow and the hardware back key both step back through the web view's history and call
 * onBackPressed only when no history is left. The view client decides which links leave the web
 * view through an Intent and which load in place.
 */
package com.lanlania.garlador.webview_mo.screen

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.KeyEvent
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.logging2.CompositeLogger
import app.navigation.helpers.BuildFlavor
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common.core.UrlConfig
import com.lanlania.garlador.common.core.ValueHolder
import com.lanlania.garlador.common.utils.AppBuildConfig
import org.koin.java.KoinJavaComponent
import com.lanlania.garlador.common_app.compose.common.CenterTopAppBar
import com.lanlania.garlador.common_app.compose.utils.Rtl
import com.lanlania.garlador.common_app.model.WebViewStartingPage
import com.lanlania.garlador.webview_mo.WebAppInterface
import com.lanlania.garlador.webview_mo.WebViewActivityViewModel

/**
 * Draws nothing when show is false. Otherwise it draws a full-width bar, wrapped in Rtl, that
 * shows progress exactly as it is passed in.
 */
@Composable
internal fun LoadingIndicator(
    show: Boolean,
    progress: Float
) {
    if (show) {
        Rtl {
            LinearProgressIndicator(
                progress = { progress },
                modifier = Modifier.fillMaxWidth(),
                color = ColorPalette.white
            )
        }
    }
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
internal fun WebViewScreen(
    viewModel: WebViewActivityViewModel,
    url: String?,
    startingPage : WebViewStartingPage?,
    onBackPressed : () -> Unit,
    webAppInterface: WebAppInterface?,
    appBuildConfig: AppBuildConfig
) {
    val title = viewModel.title.collectAsStateWithLifecycle()
    // Starts as true so the bar shows before the first progress callback arrives. The chrome
    // client switches it after that.
    val isLoading = remember { mutableStateOf(true) }
    // Stays null until the AndroidView factory runs. The top bar is composed only once this is
    // set, so it appears on the recomposition after the view is created.
    var webView by remember { mutableStateOf<WebView?>(null) }
    var progress by remember { mutableFloatStateOf(0f) }

    Column(
        Modifier.fillMaxSize()
    ) {
        webView?.let {
            WebViewTopBar(
                webView = it,
                title = title.value,
                progress = progress,
                onBack = onBackPressed,
                isLoading = isLoading.value
            )
        }
        // The factory runs once for each view instance and update is empty, so later
        // recompositions never reload or reconfigure the page.
        AndroidView(update = {},
            factory = { context ->
                WebView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // Assigned before the load below so that webView?.also finds this instance and
                    // the top bar gets a view whose history it can query.
                    webView = this
                    settings.apply {
                        javaScriptEnabled = true
                        loadWithOverviewMode = true
                        useWideViewPort = true
                        domStorageEnabled = true
                        // Reads the "User-Agent" entry of the map held in ValueHolder. If the held
                        // value is not a Map, or it has no String under that key, null is
                        // assigned.
                        userAgentString = (KoinJavaComponent.get<ValueHolder>(ValueHolder::class.java).value as? Map<*, *>)?.get("User-Agent") as? String
                    }
                    webAppInterface?.also {
                        // Lets page scripts call the interface under the name AndroidInterface.
                        // When webAppInterface is null, no interface is added.
                        addJavascriptInterface(it, "AndroidInterface")
                    }
                    webChromeClient = createProgressChromeClient(isLoading) { progress = it }
                    // The URL is passed as the bridged page only when an interface is attached, so
                    // off-site links are sent outside the view only in that case.
                    webViewClient = createWebViewClient(context, "garlador://", startingPage, url.takeIf { webAppInterface != null })
                    webView?.also {
                        loadPlatformUrl(
                            webView = it,
                            url = url,
                            appBuildConfig = appBuildConfig
                        )
                        // Back presses that reach the view go through handleBackKey with the same
                        // onBackPressed fallback that the top bar arrow uses.
                        setOnKeyListener { _, keyCode, event ->
                            handleBackKey(keyCode, event, it, onBackPressed)
                        }
                    }
                }
            }, modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        )
    }
}

@Composable
internal fun WebViewTopBar(
    webView: WebView,
    title: String?,
    progress: Float,
    onBack: () -> Unit,
    isLoading: Boolean
) {
    var currentProgress by remember {
        mutableFloatStateOf(progress)
    }
    // Copies the incoming progress into local state every time the parameter changes.
    LaunchedEffect(key1 = progress) {
        currentProgress = progress
    }
    var currentIsLoading by remember {
        mutableStateOf(isLoading)
    }
    LaunchedEffect(key1 = isLoading) {
        currentIsLoading = isLoading
    }

    Column(
        Modifier
            .zIndex(2f)
            .fillMaxWidth()
            .height(56.dp)
    ) {
        // The arrow does what handleBackKey does: it goes back in the page history when it can and
        // otherwise leaves through onBack.
        CenterTopAppBar(
            navigationIcon = {
                IconButton(
                    onClick = {
                        if (webView.canGoBack()) {
                            webView.goBack()
                        } else {
                            onBack()
                        }
                    }
                ) {
                    Icon(
                        imageVector = Icons.Filled.ArrowBack,
                        contentDescription = null
                    )
                }
            },
            title = {
                Text(
                    text = title ?: "",
                    color = ColorPalette.white,
                    fontWeight = FontWeight.Bold,
                )
            },
            modifier = Modifier.height(52.dp),
            containerColor = androidx.compose.ui.graphics.Color.Black
        )
        // Visibility follows the isLoading parameter directly, while the fill comes from the local
        // copy of progress.
        LoadingIndicator(show = isLoading, progress = currentProgress)
    }
}

/**
 * Progress is forwarded on every callback. For example, 40 while isLoading is false sets it to
 * true, and 100 sets it to false, which hides the bar.
 */
private fun createProgressChromeClient(
    isLoading: MutableState<Boolean>,
    onProgressChanged: (Float) -> Unit
) =
    object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            onProgressChanged(newProgress.toFloat())
            if (newProgress < 100 && !isLoading.value) {
                isLoading.value = true
            }

            if (newProgress == 100) {
                isLoading.value = false
            }
        }
    }

private fun handleBackKey(
    keyCode: Int,
    event: KeyEvent,
    view: WebView,
    onBackPressed: () -> Unit
): Boolean {
    // Only the key-down event of the back key is handled. Its key-up event and all other keys
    // return false, so the view processes them as usual.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
        return if (view.canGoBack()) {
            view.goBack()
            true
        } else {
            // No page history left, so the caller handles back
            onBackPressed()
            // Both branches return true, so this key-down never reaches any other back handling.
            true
        }
    }
    return false
}

// Appends the mobile platform and provider query unless the URL already has it
internal fun loadPlatformUrl(
    webView: WebView,
    url: String?,
    appBuildConfig: AppBuildConfig
) {
    // "…?x=1" becomes "…?x=1&platform=mobile&provider=<storeName>", a URL with no "?" gets
    // "?platform=…" instead, and a URL already containing platform=mobile is loaded unchanged.
    val finalUrl = if (url != null && url.contains("platform=mobile")) {
        url
    } else if (url != null && url.contains("?")) {
        "$url&platform=mobile&provider=${appBuildConfig.storeName()}"
    } else {
        "$url?platform=mobile&provider=${appBuildConfig.storeName()}"
    }
    webView.loadUrl(finalUrl)
}

// Same scheme, host and port, a leading "www." aside
private fun isSameSite(url: String, pageUrl: String): Boolean {
    val target = Uri.parse(url)
    val page = Uri.parse(pageUrl)
    return target.scheme == page.scheme &&
        target.authority?.removePrefix("www.") == page.authority?.removePrefix("www.")
}

internal fun createWebViewClient(
    context: Context,
    appInternalUrl: String,
    startingPage: WebViewStartingPage?,
    bridgedPageUrl: String?
) = object : WebViewClient() {
    // App links, and while the JavaScript interface is added any link off the bridged page's site,
    // open outside this web view
    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        url?.let {
            if (it.startsWith(appInternalUrl) || (bridgedPageUrl != null && !isSameSite(it, bridgedPageUrl))) {
                val errorLogger = CompositeLogger.getInstance()
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                } catch (e: Exception) {
                    // If no activity can handle the URI, the failure is logged and the link is
                    // neither opened nor loaded in the view.
                    errorLogger.logException("fun : tryWithReport - exception for report send exception log", e)
                }
            } else {
                // Links that stay in the site load through this explicit call rather than through
                // the WebView's default handling.
                view?.loadUrl(url)
            }
        }
        // Returns true in every case, including a null url, so the WebView never continues a
        // navigation on its own.
        return true
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        // The errorCode and description getters of WebResourceError need API 23, so below that
        // level only the starting page is logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            CompositeLogger.getInstance().apply {
                logInfo("Receive error in web view starting page is $startingPage above API 23->>${error?.errorCode}->>${error?.description}")
            }
        }
        else{
            CompositeLogger.getInstance().apply {
                logInfo("Receive error in web view starting page is $startingPage under API 23")
            }
        }
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        // Only screens opened on these two starting pages redirect through the app. Every other
        // page just updates its history.
        if ((startingPage == WebViewStartingPage.AboutGarlador ||
                    startingPage == WebViewStartingPage.Account) &&
            url != null
        ) {
            val mainUrl =
                if (!BuildFlavor.isPrimary())
                    Regex("https://(www\\.)?altsite\\.example/.*")
                else
                    Regex(Regex.escape(UrlConfig.getWebBaseUrl()) + ".*")
            // Matching pages are reopened in the app through its deep link scheme
            if (mainUrl.matches(url)) {
                val finalUrl = url.replace("https://", "exampleapp://")
                val errorLogger = CompositeLogger.getInstance()
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl)))
                } catch (e: Exception) {
                    errorLogger.logException("fun : tryWithReport - exception for report send exception log", e)
                }
            }
        }
        // Runs whether or not an activity was started, so the web view's own history is always
        // recorded.
        super.doUpdateVisitedHistory(view, url, isReload)
    }
}
