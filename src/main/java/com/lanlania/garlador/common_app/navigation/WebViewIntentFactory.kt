package com.lanlania.garlador.common_app.navigation

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.lanlania.garlador.common_app.extension.openDeepLink
import com.lanlania.garlador.common_app.model.WebViewStartingPage

/**
 * Builds the Intent that shows a URL in a web view; startingPage and addReferer are optional and
 * default to none and false.
 */
interface WebViewIntentFactory {
    fun createIntent(
        context: Context,
        url: String,
        title: String,
        startingPage: WebViewStartingPage? = null,
        addReferer: Boolean = false,
    ): Intent
}

/** Opens [link] from [fragment] as the app opens links: in-app when it can, else in the web view or the browser. */
fun WebViewIntentFactory.open(fragment: Fragment, link: String) {
    val context = fragment.context ?: return
    link.openDeepLink(context, "", this)
}
