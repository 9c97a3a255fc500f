// Stand-in for Sentry's navigation integration (io.sentry:sentry-android-navigation:7.18.0): a NavController
// destination listener that adds a "navigation" breadcrumb for every destination change. It starts no
// performance transactions.
package io.sentry.android.navigation

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import io.sentry.Breadcrumb
import io.sentry.HubAdapter
import io.sentry.IHub
import io.sentry.SentryLevel

/**
 * Drops enableNavigationTracing, so no transaction starts even when it is true, unlike Sentry's
 * listener, which then starts a navigation transaction; traceOriginAppendix here only sets the
 * breadcrumb's origin.
 */
class SentryNavigationListener @JvmOverloads constructor(
    private val hub: IHub = HubAdapter.getInstance(),
    private val enableNavigationBreadcrumbs: Boolean = true,
    private val enableNavigationTracing: Boolean = true,
    private val traceOriginAppendix: String? = null,
) : NavController.OnDestinationChangedListener {

    private var previousRoute: String? = null
    private var previousArgs: Bundle? = null

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val route = destination.route ?: destination.displayName
        if (enableNavigationBreadcrumbs) {
            val breadcrumb = Breadcrumb().apply {
                type = "navigation"
                category = "navigation"
                level = SentryLevel.INFO
                previousRoute?.let { setData("from", "/$it") }
                previousArgs?.let { args -> argsToMap(args).takeIf { it.isNotEmpty() }?.let { setData("from_arguments", it) } }
                setData("to", "/$route")
                arguments?.let { args -> argsToMap(args).takeIf { it.isNotEmpty() }?.let { setData("to_arguments", it) } }
                traceOriginAppendix?.let { origin = "auto.navigation.$it" }
            }
            hub.addBreadcrumb(breadcrumb)
        }
        previousRoute = route
        previousArgs = arguments
    }

    private fun argsToMap(args: Bundle): Map<String, Any?> =
        args.keySet().filter { it != NavController.KEY_DEEP_LINK_INTENT }.associateWith {
            @Suppress("DEPRECATION")
            args.get(it)
        }
}
