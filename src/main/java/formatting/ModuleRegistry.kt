package formatting

import digits.localizeDigits

/** Number text for display. */
object ModuleRegistry {
    /** Number text with its digits written as Persian digits (see localizeDigits). */
    fun formatNumberText(text: String): String = localizeDigits(text)
}
