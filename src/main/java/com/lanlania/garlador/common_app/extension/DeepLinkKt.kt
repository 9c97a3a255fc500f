@file:JvmName("DeepLinkKt")

package com.lanlania.garlador.common_app.extension

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.lanlania.garlador.common.constant.LinkNavigation
import com.lanlania.garlador.common.core.StringFilter
import com.lanlania.garlador.common_app.model.WebViewStartingPage
import com.lanlania.garlador.common_app.navigation.WebViewIntentFactory
import filters.DefaultLinkFilter
import helpers.isAlternateFlavor
import app.logging2.CompositeLogger
import java.util.Locale

fun String.openDeepLink(
    context: Context,
    requestName: String,
    resolveWebViewActivity: WebViewIntentFactory
) {
    val filter: StringFilter = if (isAlternateFlavor()) DefaultLinkFilter(5) else DefaultLinkFilter(7)
    if (filter.accepts(this)) {
        // Lazily created shared logger instance
        val logger = CompositeLogger.instance ?: synchronized(CompositeLogger::class.java) {
            // The instance is checked again inside the lock so two threads cannot both create and
            // store a logger.
            CompositeLogger.instance ?: CompositeLogger().also { CompositeLogger.instance = it }
        }
        // A parse failure is logged and treated as a missing nav parameter, so the link still
        // takes the in-app route.
        val queryParameter = try {
            Uri.parse(this).getQueryParameter("nav")
        } catch (exception: Exception) {
            logger.logException("fun : tryWithReport - exception for report send exception log", exception)
            null
        }
        // Locale.ROOT keeps the lowercasing independent of the device language.
        val navigation = queryParameter?.lowercase(Locale.ROOT)

        if (navigation != LinkNavigation.Browser.getString()) {
            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(replace("https://", "garlador://"))
                    )
                )
                return
            } catch (exception: Exception) {
                context.startActivity(
                    resolveWebViewActivity.createIntent(
                        context,
                        this,
                        requestName,
                        WebViewStartingPage.Home
                    )
                )
                return
            }
        }
    }
    // Reached for links the filter rejects and for links whose nav parameter is the browser value.
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(this)))
}
