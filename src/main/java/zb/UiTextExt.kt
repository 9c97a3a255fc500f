package zb

/** This text as it is. */
fun String.toUiText(): StringResources = UiTextJoiner.fromText(this)

/** This string as text for the UI (the same as [toUiText]). */
fun String.asUiText(): ErrorMessage = toUiText()
