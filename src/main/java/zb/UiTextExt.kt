package zb

/** This text as it is. */
fun String.toUiText(): StringResources = UiTextJoiner.fromText(this)
