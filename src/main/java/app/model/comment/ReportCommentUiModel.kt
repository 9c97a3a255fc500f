/*
 * Holds a comment report form's contact fields; by default a phone is required and sending is off.
 */
package app.model.comment

data class ReportCommentUiModel(
    val email: String = "",
    val phone: String = "",
    val countryCode: String = "",
    val requirePhone: Boolean = true,
    val canSend: Boolean = false,
)
