/*
 * Wraps WebView so that both constructors first pass their context through createCompatContext,
 * which substitutes a context created from an empty Configuration only when the SDK level is below
 * 24.
 */
package com.lanlania.garlador.common_app.appcommon

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.webkit.WebView

class SafeWebView : WebView {
    companion object SafeWebViewContext {
        // Below API 24 the WebView is built on a context with a fresh configuration
        private fun createCompatContext(context: Context): Context {
            return if (android.os.Build.VERSION.SDK_INT < 24) {
                context.createConfigurationContext(Configuration())
            } else {
                context
            }
        }
    }

    constructor(context: Context) : super(createCompatContext(context))
    constructor(context: Context, attrs: AttributeSet?)
            : super(createCompatContext(context), attrs)
}
