/*
 * Handles navigation events for a WebView that shows a starting page. Links in the app's scheme,
 * tel: and mailto: are handed to other activities instead of being loaded, and on two starting
 * pages some visited URLs are also opened as in-app links. Each activity launch is wrapped in
 * try/catch, and a failure is logged through a lazily created shared CompositeLogger rather than
 * thrown.
 */
package app.ui.callbacks

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lanlania.garlador.common_app.model.WebViewStartingPage
import app.logging2.CompositeLogger
import filters.DefaultLinkFilter
import helpers.isAlternateFlavor

/**
 * Routes navigation out of the page: URLs starting with scheme, tel: and mailto: go to other
 * activities. Every page event copies the WebView's back state into state.canGoBack.
 */
class StartingPageWebViewClient(
    val scheme: String,
    val context: Context,
    val startingPage: WebViewStartingPage,
    val state: WebViewState
) : WebViewClient() {

    /**
     * The checks run in order: the scheme prefix, then tel:, then mailto:. A null request or URL
     * falls through to false, so the WebView loads the page itself.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString()
        request?.url?.let {
            // Only URLs that start with scheme count. Returning true keeps the WebView from loading it.
            if (it.toString().startsWith(scheme)) {
                val logger = logger()
                try {
                    // If no activity can handle the URI, the exception is only logged, and the URL
                    // is still consumed because true is returned.
                    context.startActivity(Intent(Intent.ACTION_VIEW, request.url))
                } catch (ex: Exception) {
                    logger.logException("fun : tryWithReport - exception for report send exception log", ex)
                }
                return true
            }
        }
        when {
            url?.startsWith("tel:") == true -> {
                // ACTION_DIAL opens a dialer with the number filled in but does not place the
                // call.
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = request?.url
                startChooser(intent)
                return true
            }

            url?.startsWith("mailto:") == true -> {
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.data = request?.url
                startChooser(intent)
                return true
            }

            else -> return false
        }
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        // This runs only for the AboutGarlador and Account pages. The WebView still keeps the
        // page, and a matching URL additionally starts an activity.
        if ((startingPage == WebViewStartingPage.AboutGarlador || startingPage == WebViewStartingPage.Account) && url != null) {
            // The matcher depends on the build; matching pages are opened as in-app deep links
            if ((if (isAlternateFlavor()) DefaultLinkFilter(5) else DefaultLinkFilter(7)).accepts(url)) {
                val modifiedUrl = url.replace("https://", "exampleapp://")
                val logger = logger()
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(modifiedUrl)))
                } catch (ex: Exception) {
                    logger.logException("fun : tryWithReport - exception for report send exception log", ex)
                }
            }
        }
        // This is refreshed on history updates, page starts and page finishes, so a back control
        // reading it stays in step with the WebView.
        state.canGoBack.value = view?.canGoBack()?: false
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        state.canGoBack.value = view?.canGoBack()?: false
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        state.canGoBack.value = view?.canGoBack()?: false
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // Errors are only logged. Neither canGoBack nor the loading fields are changed here.
        logger().logInfo("Receive error in web view starting page is $startingPage above API 23->>${error?.errorCode}->>${error?.description}")
    }

    fun startChooser(intent: Intent) {
        val logger = logger()
        try {
            // The chooser has a null title, and it lets the user pick among the apps that handle
            // the intent.
            context.startActivity(Intent.createChooser(intent, null))
        } catch (ex: Exception) {
            logger.logException("fun : tryWithReport - exception for report send exception log", ex)
        }
    }

    // Lazily creates the shared logger instance with double-checked locking
    private fun logger(): CompositeLogger =
        CompositeLogger.instance ?: synchronized(CompositeLogger::class.java) {
            // The second check inside the lock stops two threads that both saw null from each
            // creating an instance.
            CompositeLogger.instance ?: CompositeLogger().also { CompositeLogger.instance = it }
        }
}
