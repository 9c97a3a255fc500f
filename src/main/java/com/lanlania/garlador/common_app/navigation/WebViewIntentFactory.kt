package com.lanlania.garlador.common_app.navigation

import android.content.Context
import android.content.Intent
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
