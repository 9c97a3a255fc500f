package sdk.main.core.inappmessaging.display.mraid

import android.webkit.ConsoleMessage
import sdk.main.core.inappmessaging.display.Configuration

/**
 * What a ViewportWebView reports while it loads and runs an MRAID message.
 */
interface MraidListener {
    fun onStartLoadingHtml()
    fun onInitFinished()
    fun onConfigurationUpdated(newConfig: Configuration)
    fun onHtmlError(errorCode: Int?, message: String?)
    fun onClose()
    fun onHtmlLoaded()
    fun onInjectJavaScript(uri: String)
    fun onJSConsole(consoleMessage: ConsoleMessage?): Boolean
    fun onClicked(url: String)
    fun onUnload(shouldSendCloseEvent: Boolean)
}
