/*
 * Subclasses the platform WebView and is constructed from a Context only.
 */
package app.webview

import android.content.Context
import android.webkit.WebView

class CustomWebView(context: Context) : WebView(context) {


}
