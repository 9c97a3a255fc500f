/*
 * Renders comments from a paginated source as a lazy, centred column of CommentItem rows, plus a
 * slate-blue divider composable. Each entry of commentsPaging.itemsFlow wraps a nullable comment;
 * present comments are drawn and absent ones take a slot that draws nothing. Per-row click
 * handlers are bound to the row's comment id, so callers receive only that id string.
 */
package com.lanlania.garlador.mobile.appcomment.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyColumn
import app.ui.compose.ColorPalette

@Composable
fun CommentListSpacer(modifier: Modifier) {
    HorizontalDivider(
        modifier = modifier,
        color = ColorPalette.slateBlue,
    )
}

@Composable
fun CommentList(
    commentsPaging: PaginationImpl<CommentModel>,
    modifier: Modifier,
    spacing: Dp,
    reportEnabledProvider: () -> Boolean,
    onReportComment: (String) -> Unit,
    onLikeComment: (String) -> Unit,
    onDislikeComment: (String) -> Unit,
    dateFormatter: (String) -> String,
    onShowCommentDescription: (String) -> Unit,
    enabled: Boolean,
    contentPadding: PaddingValues,
) {
    // The same commentsPaging goes to PagingLazyColumn and supplies the items; a row's key is its
    // id when that id is a String, otherwise a key built from its index, so a null entry at index
    // 2 gets "empty_comment_item_2".
    PagingLazyColumn(
        pagination = commentsPaging,
        modifier = modifier,
        contentPadding = contentPadding,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
            itemsIndexed(
                items = commentsPaging.itemsFlow,
                key = { index, item ->
                    item.item?.id as? String ?: "empty_comment_item_$index"
                },
            ) { _, item ->
                item.item?.let { comment ->
                    CommentItem(
                        spacing = spacing,
                        comment = comment,
                        dateFormatter = dateFormatter,
                        reportEnabledProvider = reportEnabledProvider,
                        onClickReport = { onReportComment(comment.id) },
                        onClickLike = { onLikeComment(comment.id) },
                        onClickDislike = { onDislikeComment(comment.id) },
                        onShowCommentDescription = onShowCommentDescription,
                        enabled = enabled,
                    )
                }
            }
        },
    )
}
