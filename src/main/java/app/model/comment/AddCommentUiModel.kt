/*
 * Holds the text and spoiler flag of a comment being written.
 */
package app.model.comment

data class AddCommentUiModel(
    val comment: String = "",
    val isSpoiler: Boolean = false
)
