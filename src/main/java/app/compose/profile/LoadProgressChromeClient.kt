package app.compose.profile

import android.webkit.WebChromeClient
import android.webkit.WebView
import com.lanlania.garlador.mobile.fragments.setting.SettingCallbackInvoker
import kotlin.jvm.internal.Ref

/**
 * A WebChromeClient that calls [onLoadComplete] once the page progress reaches 100,
 * unless the page title has marked the page as unavailable before.
 */
class LoadProgressChromeClient(
	private val loadFinished: Ref.BooleanRef,
	private val onLoadComplete: SettingCallbackInvoker,
) : WebChromeClient() {
	/**
     * Signals completion at full progress while no unavailable page was detected.
     */
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
		// After the error title sets the flag, later progress events no longer report completion.
		if (loadFinished.element) return
		if (newProgress == 100) {
			onLoadComplete.invoke()
		}
	}

	/**
     * Marks the page as unavailable when the WebView shows its error page title.
     */
    override fun onReceivedTitle(view: WebView?, title: String?) {
		// A null title yields null and is never treated as the error page.
		val isLoadFinished = title?.compareTo("Webpage not available", ignoreCase = true)
		if (isLoadFinished == 0) {
			loadFinished.element = true
		}
	}
}
