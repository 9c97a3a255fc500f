package text

/** A text from the backend as shown: an absent one shows empty. */
fun String?.toDisplayText(): String = this ?: ""
