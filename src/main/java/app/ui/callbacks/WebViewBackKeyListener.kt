/*
 * Sends the back key to the WebView's history first and calls onBack only when there is no page to
 * return to.
 */
package app.ui.callbacks

import android.view.KeyEvent
import android.view.View
import android.webkit.WebView

class WebViewBackKeyListener(
    val webView: WebView,
    val onBack: () -> Unit
) : View.OnKeyListener {

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Only back key-down is consumed; key-up and other keys return false so other handlers
        // still see them.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (webView.canGoBack()) {
                webView.goBack()
            } else
                onBack()
            return true
        }
        return false
    }

}
