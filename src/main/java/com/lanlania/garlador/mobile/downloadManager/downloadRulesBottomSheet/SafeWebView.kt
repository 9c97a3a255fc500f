package com.lanlania.garlador.mobile.downloadManager.downloadRulesBottomSheet

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebView

class SafeWebView : WebView {
    constructor(context: Context, attrs: AttributeSet?) : super(wrapContext(context), attrs)

    companion object {
        // Example: on SDK 23 the WebView gets a context from an empty Configuration, and on SDK 24
        // it gets the caller's context unchanged.
        private fun wrapContext(context: Context): Context {
            val sdkVersion = Build.VERSION.SDK_INT
            // The range is inclusive, so both 17 and 23 are wrapped.
            return if (sdkVersion in 17..23) {
                context.createConfigurationContext(Configuration())
            } else {
                context
            }
        }
    }
}
