package com.lanlania.garlador.mobile.appcommon

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebView

class SafeWebView : WebView {
    companion object {
        // On API 17 to 23 the WebView is created with a context that uses a fresh Configuration.
        private fun applyConfiguration(context: Context): Context {
            val apiLevel = Build.VERSION.SDK_INT
            // createConfigurationContext exists only from API 17, so lower levels keep the given
            // context unchanged.
            return if (apiLevel < 24 && apiLevel >= 17) context.createConfigurationContext(Configuration()) else context
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        applyConfiguration(
            context
        ), attrs
    )
}
