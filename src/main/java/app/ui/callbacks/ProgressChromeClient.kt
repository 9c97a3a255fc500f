/*
 * Copies WebView load progress into the shared WebViewState that the header's progress bar reads.
 */
package app.ui.callbacks

import android.webkit.WebChromeClient
import android.webkit.WebView

class ProgressChromeClient(val state: WebViewState) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        state.progress.floatValue = newProgress.toFloat()
        // Loading stays true until progress reaches 100; for example, 99 keeps the bar visible.
        state.loading.value = newProgress < 100
    }
}
