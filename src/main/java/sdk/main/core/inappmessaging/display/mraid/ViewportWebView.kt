package sdk.main.core.inappmessaging.display.mraid

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import org.json.JSONObject
import sdk.main.core.inappmessaging.display.Configuration
import sdk.main.core.inappmessaging.model.message.IAMMessage

/**
 * The WebView an HTML in-app message runs in. It loads the message's HTML once it is attached,
 * reports loading and errors to its MraidListener, hands the page's "mraid://" commands to its
 * MRAIDImplementation and treats any other followed link as a click. It holds the message's
 * current configuration, which the page may change (resize, expand) and revert (close).
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class ViewportWebView(
    val activity: Activity,
    private val message: IAMMessage,
) : WebView(activity) {

    private var listener: MraidListener? = null
    private var loaded = false
    private val mraid = MRAIDImplementation(this)
    private var currentConfiguration: Configuration = message.config ?: Configuration()
    /** The configuration the message was shown with, kept while the page has changed it. */
    private var originalConfiguration: Configuration? = null

    val mraidListener: MraidListener? get() = listener

    init {
        settings.javaScriptEnabled = true
        setBackgroundColor(0)
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                listener?.onHtmlLoaded()
                mraid.webViewFinishedLoading(this@ViewportWebView, MraidState.Default)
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

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration?) {
        super.onConfigurationChanged(newConfig)
        mraid.checkOrientationChange()
    }

    private fun handleUrl(uri: Uri): Boolean {
        if (uri.scheme == "mraid") {
            mraid.dispatchMraidCall(uri.toString())
            return true
        }
        listener?.onClicked(uri.toString())
        return true
    }

    /**
     * Runs a script in the page, on the main thread.
     */
    fun injectJavaScript(script: String) {
        listener?.onInjectJavaScript(script)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null)
        } else {
            Handler(Looper.getMainLooper()).post { evaluateJavascript(script, null) }
        }
    }

    fun getCurrentConfiguration(): Configuration = currentConfiguration

    /**
     * Lays the message out anew; the page hears of a size change.
     */
    fun setConfiguration(configuration: Configuration) {
        mraid.setCurrentPosition(configuration)
        if (originalConfiguration == null) originalConfiguration = currentConfiguration
        currentConfiguration = configuration
        listener?.onConfigurationUpdated(configuration)
    }

    fun isConfigurationChanged(): Boolean = originalConfiguration != null

    fun revertConfiguration() {
        val original = originalConfiguration ?: return
        mraid.setCurrentPosition(original)
        originalConfiguration = null
        currentConfiguration = original
        listener?.onConfigurationUpdated(original)
    }

    /**
     * Tells the page how much of the message is on screen.
     */
    fun checkPosition() {
        val visible = Rect()
        val shown = getGlobalVisibleRect(visible)
        val area = width.toDouble() * height
        val exposure = if (shown && area > 0) visible.width().toDouble() * visible.height() * 100.0 / area else 0.0
        mraid.fireExposureChangeEvent(exposure, if (shown) visible else null)
    }

    fun fireAdClicked(url: String) {
        listener?.onClicked(url)
    }

    /**
     * The page's MRAID script is running: it gets its placement, sizes and ready event.
     */
    fun fireMRAIDEnabled() {
        mraid.webViewFinishedLoading(this, MraidState.Default)
    }

    fun setOrientationProperties(orientation: Orientation) {
        activity.requestedOrientation = when (orientation) {
            Orientation.Portrait -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            Orientation.PortraitReverse -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
            Orientation.Landscape -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            Orientation.LandscapeReverse -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            Orientation.Unspecified -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    override fun destroy() {
        mraid.destroy()
        super.destroy()
    }

    /**
     * Closes the message; with shouldSendCloseEvent the display hears of the dismissal.
     */
    fun unload(shouldSendCloseEvent: Boolean = true) {
        listener?.onClose()
        mraid.unload(JSONObject().put("shouldSendCloseEvent", shouldSendCloseEvent))
    }
}
