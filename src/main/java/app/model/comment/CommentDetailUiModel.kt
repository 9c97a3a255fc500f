/*
 * Holds the display data of one comment: its text and date, the author's avatar and caption, like
 * and dislike counts, the viewer's own like state and whether the text is shown.
 */
package app.model.comment

import com.lanlania.garlador.common.constant.LikeState

data class CommentDetailUiModel(
    val id: String,
    val mediaId: Long,
    val description: String,
    val createdDate: String,
    val profileAvatarUrl: String,
    val profileCaption: String,
    val flag: String,
    val likeCount: Int,
    val dislikeCount: Int,
    val ownLikeState: LikeState,
    val showDescription: Boolean,
)
