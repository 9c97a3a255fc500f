package sdk.main.core.inappmessaging.display.mraid

import sdk.main.core.inappmessaging.display.MraidErrors

/**
 * What an HTML in-app message view tells its display.
 */
interface ViewportHtmlCallbacks {
    fun onClicked(url: String?)
    fun onViewFailed(reason: MraidErrors, message: String?)
    fun onWebViewLoaded()
    fun onDismiss()
}
