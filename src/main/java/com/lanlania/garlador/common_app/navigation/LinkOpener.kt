package com.lanlania.garlador.common_app.navigation

import android.content.Context
import com.lanlania.garlador.common_app.extension.openDeepLink

/**
 * Opens [link] as the app opens its links (in the app where it can, otherwise in the web view or
 * the browser); nothing without a context.
 */
fun WebViewIntentFactory.openLink(context: Context?, link: String) {
    if (context == null || link.isBlank()) return
    link.openDeepLink(context, "openLink", this)
}
