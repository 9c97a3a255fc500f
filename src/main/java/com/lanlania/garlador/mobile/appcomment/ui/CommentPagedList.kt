/*
 * Lays out one row for each comment in pagination.items inside PagingLazyColumn and keeps no state
 * of its own. Reveals, likes, dislikes and reports go out through callbacks. A row changes only
 * when the caller puts an updated comment into the items, such as one with a new showDescription
 * or ownLikeState.
 */
package com.lanlania.garlador.mobile.appcomment.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import app.model.comment.CommentDetailUiModel
import com.lanlania.garlador.common.constant.LikeState
import com.lanlania.garlador.common_app.compose.theme.LocalAppColors
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyColumn
import com.lanlania.garlador.mobile.appcomment.R

/**
 * The comments of the pages loaded so far, each with its writer, date and text (a spoiler's text
 * stays hidden until its button is pressed), its like and dislike counts (the account's own choice
 * in bold; guests cannot react) and, where reporting is on, its report button.
 */
@Composable
fun CommentList(
    pagination: PaginationImpl<Int, CommentDetailUiModel>,
    verticalSpacing: Dp,
    isReportEnabled: () -> Boolean,
    onReport: (CommentDetailUiModel) -> Unit,
    onLike: (CommentDetailUiModel) -> Unit,
    onDislike: (CommentDetailUiModel) -> Unit,
    dateFormatter: (String) -> String,
    modifier: Modifier,
    isLoggedIn: Boolean,
    onClickCommentDescriptionButton: (Int) -> Unit,
    contentPadding: PaddingValues,
) {
    val colors = LocalAppColors.current
    PagingLazyColumn(
        pagination = pagination,
        modifier = modifier,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(verticalSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Rows are keyed by comment.id, so each row stays with its comment as pages are added. Ids
        // must be unique over all loaded pages, since a lazy list rejects duplicate keys.
        itemsIndexed(pagination.items, key = { _, comment -> comment.id }) { index, comment ->
            Column(Modifier.fillMaxWidth().padding(horizontal = LargeSpacing)) {
                Text(text = comment.profileCaption, color = colors.content, fontWeight = FontWeight.Bold)
                // createdDate is passed on as its raw string, and formatting is left wholly to
                // dateFormatter.
                Text(text = dateFormatter(comment.createdDate), color = colors.textSecondary)
                if (comment.showDescription) {
                    Text(text = comment.description, color = colors.content)
                } else {
                    // The reveal reports the row's position in pagination.items, not the comment's
                    // id, so the caller must look it up in that same list order.
                    Text(
                        text = stringResource(R.string.comment_spoiler),
                        modifier = Modifier.clickable { onClickCommentDescriptionButton(index) },
                        color = colors.textSecondary,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                Row(horizontalArrangement = Arrangement.spacedBy(LargeSpacing)) {
                    // The label joins the text and the count, so a count of 12 shows the like
                    // text, a space and 12. For guests the count still shows, but taps are
                    // ignored.
                    Text(
                        text = stringResource(R.string.like) + " " + comment.likeCount,
                        modifier = Modifier.clickable(enabled = isLoggedIn) { onLike(comment) },
                        color = colors.content,
                        fontWeight = if (comment.ownLikeState == LikeState.Like) FontWeight.Bold else FontWeight.Normal,
                    )
                    // At most one of the two counts is bold, since ownLikeState can match only one
                    // of Like and Dislike; any other state leaves both normal.
                    Text(
                        text = stringResource(R.string.dislike) + " " + comment.dislikeCount,
                        modifier = Modifier.clickable(enabled = isLoggedIn) { onDislike(comment) },
                        color = colors.content,
                        fontWeight = if (comment.ownLikeState == LikeState.Dislike) FontWeight.Bold else FontWeight.Normal,
                    )
                    // isReportEnabled is called again for each row as it is composed. Unlike like
                    // and dislike, the report text is not gated by isLoggedIn.
                    if (isReportEnabled()) {
                        Text(
                            text = stringResource(R.string.report),
                            modifier = Modifier.clickable { onReport(comment) },
                            color = colors.textSecondary,
                        )
                    }
                }
            }
        }
    }
}
