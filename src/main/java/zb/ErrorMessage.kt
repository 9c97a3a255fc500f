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

/** Texts shown one after another, in order. */
class JoinedText(val parts: List<ErrorMessage>) : ErrorMessage()

object UiTextJoiner {
    fun fromText(text: String): StringResources = StringResources.Text(text)

    fun join(vararg parts: ErrorMessage): ErrorMessage = JoinedText(parts.toList())
}

/** This text followed by other. */
operator fun ErrorMessage.plus(other: ErrorMessage): ErrorMessage = UiTextJoiner.join(this, other)
