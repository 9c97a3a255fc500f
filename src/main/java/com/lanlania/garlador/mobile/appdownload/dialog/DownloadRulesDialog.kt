/*
 * Shows a rules page in a WebView inside a dialog with a loading spinner and a button that calls
 * back. DownloadRuleDialog lays out the dialog around a web-content slot, and WebViewContent is
 * the usual filler for that slot. WebViewContent creates the WebView once, sets loading to true
 * and passes it to setupWebView. setupWebView clears loading through onLoaded when the page
 * finishes. The loading flag lives with the caller and is shared through the isLoading and
 * setLoading lambdas, so the spinner and the WebView's visibility follow the same value.
 */
package com.lanlania.garlador.mobile.appdownload.dialog

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.viewinterop.AndroidView
import com.microsoft.clarity.yn.b
import com.lanlania.garlador.common_app.appcommon.SafeWebView
import com.lanlania.garlador.common_app.compose.theme.components.buttons.PrimaryButton
import com.lanlania.garlador.common_app.compose.utils.Ltr

@Composable
fun DownloadRuleDialog(
    modifier: Modifier = Modifier,
    dimens: b,
    back: () -> Unit,
    isLoading: () -> Boolean,
    webViewContent: @Composable (Modifier) -> Unit,
) {
    Ltr {
        Box(
            modifier =
                modifier
                    .clip(dimens.a())
                    .background(
                        com.microsoft.clarity.yl.c.a.B(),
                    ).then(dimens.f())
                    .padding(dimens.c()),
        ) {
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                verticalArrangement = Arrangement.Bottom,
            ) {
                // The web content and the spinner share this centered box, and the spinner is
                // drawn second so it sits on top of the page while loading.
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(dimens.e()),
                    contentAlignment = Alignment.Center,
                ) {
                    webViewContent(modifier.fillMaxSize())
                    // isLoading is read during composition, so the spinner appears or disappears
                    // when the caller's state changes and causes a recomposition.
                    if (isLoading()) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(dimens.b()),
                        )
                    }
                }
                Spacer(Modifier.height(dimens.d()))
                PrimaryButton(
                    onClick = back,
                    modifier =
                        Modifier
                            .fillMaxWidth(),
                ) {
                    Text(text = downloadRulesInstance.getButtonLabel())
                }
            }
            // Drawn after the Column so it layers over the content, and it closes the dialog
            // through the same back callback as the button. It is left out when dimens.g() returns
            // true.
            if (!dimens.g()) {
                Icon(
                    painter = painterResource(com.microsoft.clarity.tn.d.h),
                    contentDescription = null,
                    modifier = Modifier.clickable(onClick = back),
                )
            }
        }
    }
}

@Composable
fun WebViewContent(
    modifier: Modifier = Modifier,
    headers: String,
    isLoading: () -> Boolean,
    setLoading: (Boolean) -> Unit,
) {
    // factory runs once to build the view, and update runs after it and again on recomposition,
    // which keeps visibility in step with isLoading.
    AndroidView(
        factory = { context ->
            // Initialize WebView here
            val view = SafeWebView(context)
            setLoading(true)
            view.layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
            setupWebView(
                view = view,
                userAgent = headers,
                onLoaded = { setLoading(false) },
            )
            view
        },
        modifier = modifier.clip(RectangleShape),
        update = { view ->
            view.visibility = if (isLoading()) View.INVISIBLE else View.VISIBLE
        },
    )
}

/**
 * Sets up the view, attaches both clients and starts the load. onLoaded fires when progress
 * reaches 100 unless an error title was seen first.
 */
private fun setupWebView(
    view: WebView,
    userAgent: String,
    url: String =
        "https://www.vod-service.example/terms-and-conditions?platform=mobile",
    onLoaded: () -> Unit,
) {
    // Set once the error page title is shown, so that loading is never reported as finished
    var pageNotFound = false
    view.settings.apply {
        javaScriptEnabled = true
        loadWithOverviewMode = true
        useWideViewPort = true
        domStorageEnabled = true
        builtInZoomControls = false
        displayZoomControls = false
        setSupportZoom(false)
        // The headers argument replaces the default user agent string.
        this.userAgentString = userAgent
    }
    // Asking for the smallest starting scale, together with overview mode and the wide viewport,
    // makes the page open zoomed out to fit the width.
    view.setInitialScale(1)
    view.webChromeClient =
        object : WebChromeClient() {
            override fun onProgressChanged(
                view: WebView?,
                newProgress: Int,
            ) {
                // After the error title arrives, onLoaded is never called, so the spinner stays
                // and the view stays hidden.
                if (pageNotFound) return
                // Progress can report 100 more than once, so onLoaded may run repeatedly. Setting
                // loading to false again changes nothing.
                if (newProgress == 100) {
                    onLoaded()
                }
            }

            override fun onReceivedTitle(
                view: WebView,
                title: String?,
            ) {
                // A case-insensitive exact match: "WEBPAGE NOT AVAILABLE" sets the flag, but a
                // null or any other title leaves it unchanged. The title has to arrive before
                // progress reaches 100 to stop the loaded report.
                if (title
                        ?.compareTo("Webpage not available", ignoreCase = true) ==
                    0
                ) {
                    pageNotFound = true
                }
            }
        }

    view.webViewClient =
        object : WebViewClient() {
            // Returning false lets this WebView load every link itself, so links do not open in
            // another app.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String,
            ): Boolean = false
        }
    // WebViewContent passes no url, so the default address is always the one loaded.
    view.loadUrl(url)
}
