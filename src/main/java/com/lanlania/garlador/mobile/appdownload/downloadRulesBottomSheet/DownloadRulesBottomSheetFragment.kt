/*
 * Shows a remote terms page in a bottom sheet that opens fully expanded, using the WebView d from
 * the view binding. After the view exists the binding is stored, then setupWebView configures d
 * with the provider's User-Agent and a chrome client, shows view c and starts loading. When
 * progress reaches 100, d is shown and c hidden, unless the page title has already flagged a
 * failure. Clicking b dismisses the sheet, and the binding is dropped once the view is destroyed.
 */
package com.lanlania.garlador.mobile.appdownload.downloadRulesBottomSheet

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.microsoft.clarity.bn.e
import com.microsoft.clarity.jk.c
import com.microsoft.clarity.ym.d
import com.lanlania.garlador.core.base.BaseBottomSheetFragment
import org.koin.android.ext.android.inject

class DownloadRulesBottomSheetFragment : BaseBottomSheetFragment() {

    private var binding: e? = null

    // تزریق با Koin
    private val headersProvider: c by inject()

    /**
     * Set only by the title check and never reset here; while it is true, progress updates leave
     * both views as they are.
     */
    private var loadFailed = false

    fun isLoadFailed() = loadFailed
    fun markLoadFailed() { loadFailed = true }

    companion object {
        fun create(): DownloadRulesBottomSheetFragment {
            return DownloadRulesBottomSheetFragment()
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The root view's parent is the sheet container that holds the BottomSheetBehavior;
        // setting STATE_EXPANDED in onStart opens the sheet at full height instead of the peek
        // height.
        val view = requireView().parent as View
        val bottomSheetBehavior = BottomSheetBehavior.from(view)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is stored before delegating, because setupWebView and initListeners do
        // nothing while it is null.
        binding = e.a(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initViews() {}

    override fun setupWebView() {
        binding?.let {
            it.d.settings.apply {
                javaScriptEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                domStorageEnabled = true
                builtInZoomControls = false
                displayZoomControls = false
                setSupportZoom(false)
                // User-Agent از headersProvider
                userAgentString = headersProvider.a()["User-Agent"]
            }
            context?.let { ctx ->
                it.d.setBackgroundColor(
                    ctx.resources.getColor(com.microsoft.clarity.tk.a.h)
                )
            }

            // A scale of 1 percent is below the minimum, so with overview mode and a wide viewport
            // the page first appears zoomed out to fit the width.
            it.d.setInitialScale(1)

            // وضعیت بارگذاری/شکست را کنترل می‌کنیم
            it.d?.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    if (isLoadFailed()) return
                    // Only a finished load swaps the views; a page flagged as failed never reaches
                    // this, so c stays visible.
                    if (newProgress == 100) {
                        it.d?.visibility = View.VISIBLE
                        it.c?.visibility = View.GONE
                    }
                }
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    // عنوان صفحه‌ی خطای WebView یعنی بارگذاری شکست خورده
                    if (title?.compareTo("Webpage not available", ignoreCase = true) == 0) {
                        markLoadFailed()
                    }
                }
            }

            it.d.webViewClient = TermsWebViewClient()

            it.c.visibility = View.VISIBLE
            it.d.loadUrl("https://www.video-portal.example/terms-and-conditions?platform=mobile")
        }
    }

    override fun initListeners() {
        binding?.let { it.b.setOnClickListener { view -> onCloseClick(view) } }
    }

    private fun onCloseClick(@Suppress("UNUSED_PARAMETER") view: View) {
        dismiss()
    }

    override fun getLayoutId(): Int = d.f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, com.microsoft.clarity.tk.i.a)
    }

    override fun releaseResources() {}

    /**
     * Returning false for every URL keeps each link inside this WebView instead of handing it to
     * another app.
     */
    private class TermsWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return false
        }
    }
}
