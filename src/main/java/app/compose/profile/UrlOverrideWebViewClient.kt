package app.compose.profile

import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * A WebViewClient that keeps every navigation inside the WebView.
 *
 * Returning `false` lets the WebView load the URL itself.
 */
class UrlOverrideWebViewClient : WebViewClient() {
	/**
	 * Always false, so every URL loads in this view.
	 */
	override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = false
}
