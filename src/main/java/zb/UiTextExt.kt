package zb

/** This text as it is. */
fun String.toUiText(): StringResources = UiTextJoiner.fromText(this)

/** This string as text for the UI (the same as [toUiText]). */
fun String.asUiText(): ErrorMessage = toUiText()

/** This string as plain text for the UI. */
fun String.toPlainText(): StringResources = toUiText()

/** This string resource as text for the UI. */
fun Int.toResourceText(): StringResources = StringResources.Resource(this)
