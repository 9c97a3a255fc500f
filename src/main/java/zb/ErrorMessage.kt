package zb

import androidx.annotation.StringRes

/**
 * Text for the UI, held as plain text or as a string resource with format arguments.
 */
abstract class ErrorMessage

sealed class StringResources : ErrorMessage() {
    data class Text(val value: String) : StringResources()

    class Resource(@StringRes val resId: Int, vararg val args: Any) : StringResources()
}

object UiTextJoiner {
    fun fromText(text: String): StringResources = StringResources.Text(text)
}
