package app.navigation.helpers

import android.net.Uri
import androidx.navigation.NavController
import app.logging2.CompositeLogger

/**
 * Fills each "{key}" placeholder of a deep-link template with its value, in list order. A null
 * value is inserted as "null"; a placeholder with no pair stays in the text.
 */
fun String.replacePlaceholders(placeholders: List<Pair<*, *>>): String {
    var modifiedText = this
    placeholders.forEach { (key, value) ->
        modifiedText = modifiedText.replace("{$key}", value.toString())
    }
    return modifiedText
}

/**
 * Navigates to the destination whose deep link matches [deepLink]. Failures from parsing or
 * navigating are logged and swallowed.
 */
fun NavController.navigateToUri(deepLink: String) {
    val logger = CompositeLogger.getInstance()
    try {
        val uri = Uri.parse(deepLink)
        navigate(uri)
    } catch (e: Exception) {
        logger.logException("fun : tryWithReport - exception for report send exception log", e)
    }
}
