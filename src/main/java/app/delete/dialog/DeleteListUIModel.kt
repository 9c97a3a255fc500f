/*
 * Carries the delete dialog's UI state; showProgress defaults to false.
 */
package app.delete.dialog

data class DeleteListUIModel(
    val showProgress: Boolean = false
)
