package dialog

/**
 * Asked once when a dialog is queued; true means the dialog was shown and stays queued until dismissed.
 */
fun interface ShowCondition {
    operator fun invoke(): Boolean
}
