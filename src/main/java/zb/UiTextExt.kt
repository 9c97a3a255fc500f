package zb

/** This string as text for the UI. */
fun String.asUiText(): ErrorMessage = UiTextJoiner.fromText(this)
