package sdk.main.core.inappmessaging.display.mraid

import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import sdk.main.core.inappmessaging.model.message.IAMMessage

/**
 * The WebView an HTML in-app message runs in. It loads the message's HTML once it is attached,
 * reports loading and errors to its MraidListener, takes "mraid://close" and "mraid://open?url=…"
 * as the message's close and click, and treats any other followed link as a click.
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class ViewportWebView(
    val activity: Activity,
    private val message: IAMMessage,
) : WebView(activity) {

    private var listener: MraidListener? = null
    private var loaded = false

    init {
        settings.javaScriptEnabled = true
        setBackgroundColor(0)
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                listener?.onHtmlLoaded()
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                if (request?.isForMainFrame == true) {
                    listener?.onHtmlError(error?.errorCode, error?.description?.toString())
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
                request?.url?.let { handleUrl(it) } ?: false
        }
        webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean =
                listener?.onJSConsole(consoleMessage) ?: false
        }
    }

    fun setMraidListener(mraidListener: MraidListener) {
        listener = mraidListener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!loaded) {
            loaded = true
            listener?.onStartLoadingHtml()
            loadDataWithBaseURL(null, message.html ?: "", "text/html", "UTF-8", null)
            listener?.onInitFinished()
        }
    }

    private fun handleUrl(uri: Uri): Boolean {
        if (uri.scheme == "mraid") {
            when (uri.host) {
                "close" -> unload()
                "open" -> uri.getQueryParameter("url")?.let { listener?.onClicked(it) }
            }
            return true
        }
        listener?.onClicked(uri.toString())
        return true
    }

    /**
     * Closes the message; with shouldSendCloseEvent the display hears of the dismissal.
     */
    fun unload(shouldSendCloseEvent: Boolean = true) {
        listener?.onClose()
        listener?.onUnload(shouldSendCloseEvent)
    }
}
