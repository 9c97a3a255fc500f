package text

import zb.ErrorMessage
import zb.UiTextJoiner

/** The string as a UI text. */
fun String.toAnnotatedString(): ErrorMessage = UiTextJoiner.fromText(this)
