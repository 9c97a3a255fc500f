package zb

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * The text to show: plain text as it is, a resource through stringResource with its arguments,
 * joined parts one after another.
 */
@Composable
fun ErrorMessage.asString(): String = when (this) {
    is StringResources.Text -> value
    is StringResources.Resource -> stringResource(resId, *args)
    is JoinedText -> parts.map { it.asString() }.joinToString("")
    else -> ""
}

/** The same text outside composition, read from the given context's resources. */
fun ErrorMessage.resolve(context: android.content.Context): String = when (this) {
    is StringResources.Text -> value
    is StringResources.Resource -> context.getString(resId, *args)
    is JoinedText -> parts.joinToString("") { it.resolve(context) }
    else -> ""
}
