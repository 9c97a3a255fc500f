package app.di.contracts

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import app.logging2.CompositeLogger

/**
 * Navigates with [directions] only when the current destination can resolve its action;
 * otherwise reports the failure instead of navigating.
 */
fun NavController.safeNavigate(
    directions: NavDirections,
) {
    // If this lookup yields null, nothing navigates and the failure is logged instead.
    val action = currentDestination?.getAction(directions.actionId)
    if (action != null) {
        navigate(directions)
    } else {
        // Shared logger, created lazily on first use
        val logger = CompositeLogger.instance ?: synchronized(CompositeLogger::class.java) {
            // The instance is checked again inside the lock, so two threads racing here create
            // only one shared logger.
            CompositeLogger.instance ?: CompositeLogger().also { CompositeLogger.instance = it }
        }
        try {
            val reportLogger = CompositeLogger.instance ?: synchronized(CompositeLogger::class.java) {
                CompositeLogger.instance ?: CompositeLogger().also { CompositeLogger.instance = it }
            }
            reportLogger.logException(
                "NavController.safeNavigate(" +
                    "${currentDestination}) action/destination cannot be found from the current destination",
                Exception("NavController.safeNavigate"),
            )
        } catch (e: Exception) {
            // If reporting throws, the failure is logged through the first logger instead of
            // reaching the caller, unless this call throws too.
            logger.logException("fun : tryWithReport - exception for report send exception log", e)
        }
    }
}

/**
 * Like [safeNavigate], but navigates by the action id and arguments of [directions] with
 * [options]; reports when the action cannot be resolved from the current destination.
 */
fun NavController.safeNavigateWithArgs(
    directions: NavDirections,
    options: NavOptions,
) {
    val action = currentDestination?.getAction(directions.actionId)
    if (action != null) {
        // This navigates by the action id and arguments rather than by directions itself, so that
        // options are applied.
        navigate(directions.actionId, directions.arguments, options)
    } else {
        val logger = CompositeLogger.instance ?: synchronized(CompositeLogger::class.java) {
            CompositeLogger.instance ?: CompositeLogger().also { CompositeLogger.instance = it }
        }
        // This message embeds directions, not the current destination as the message in
        // safeNavigate does.
        logger.logException(
            "NavController.safeNavigate(" +
                "$directions) action/destination cannot be found from the current destination",
            Exception("NavController.safeNavigate"),
        )
    }
}

/**
 * Like [safeNavigate], for a destination or action id with its arguments: navigates only when the
 * graph knows the id, otherwise reports it.
 */
fun NavController.safeNavigate(resId: Int, args: android.os.Bundle?) {
    val known = currentDestination?.getAction(resId) != null || graph.findNode(resId) != null
    if (known) {
        navigate(resId, args)
    } else {
        val logger = CompositeLogger.instance ?: synchronized(CompositeLogger::class.java) {
            CompositeLogger.instance ?: CompositeLogger().also { CompositeLogger.instance = it }
        }
        logger.logException(
            "NavController.safeNavigate($currentDestination) action/destination $resId cannot be found",
            Exception("NavController.safeNavigate"),
        )
    }
}
