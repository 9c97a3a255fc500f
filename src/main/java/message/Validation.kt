package message

/**
 * Input patterns for the comment report form.
 */
object Validation {
    /**
     * A phone number without its country code, with an optional leading 0. The last group is the
     * number itself, which is sent after the chosen country code.
     */
    val phonePattern = Regex("^0?(\\d{7,14})$")
}
