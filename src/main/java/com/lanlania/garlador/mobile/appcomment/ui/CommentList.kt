/*
 * Shows a paged list of comments in a centred lazy column, drawing each comment at a fixed content
 * width with a divider above every comment except the first. CommentList passes its callbacks and
 * flags straight to CommentItem, and CommentDivider draws a material Divider in the primary text
 * colour.
 */
package com.lanlania.garlador.mobile.appcomment.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.lanlania.garlador.common_app.compose.utils.paging.PagingItems
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyColumn
import model.Comment
import com.lanlania.garlador.common_app.compose.theme.Colors

@Composable
fun CommentList(
    commentsPaging: PagingItems<Int, Comment>,
    modifier: Modifier = Modifier,
    contentWidth: Dp,
    reportEnabledProvider: () -> Boolean,
    onReportComment: (Comment) -> Unit,
    onLikeComment: (Comment) -> Unit,
    onDislikeComment: (Comment) -> Unit,
    dateFormatter: (String) -> String,
    onShowCommentDescription: (Comment) -> Unit,
    canReactToComment: Boolean,
    contentPadding: PaddingValues,
) {

    PagingLazyColumn(
        commentsPaging,
        modifier = modifier,
        contentPadding = contentPadding,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Reads the loaded comments from the pager each time this lazy content block runs.
        val data = commentsPaging.items

        // Keys are comment ids, so ids must be unique across all loaded pages, since duplicate
        // keys make a lazy list throw. The single content type lets every row reuse the same
        // layout.
        itemsIndexed(
            items = data,
            key = { _, comment -> comment.id },
            contentType = { _, _ -> "comment" }
        ) { index, comment ->
            // Every comment after the first is separated from the previous one
            if (index > 0)
                // The divider is part of the same keyed item, so it scrolls and moves with its
                // comment.
                CommentDivider(
                    modifier = Modifier.width(contentWidth),
                )

            // reportEnabledProvider is passed on without being called, so CommentItem reads its
            // value.
            CommentItem(
                comment = comment,
                dateFormatter = dateFormatter,
                reportEnabledProvider = reportEnabledProvider,
                onReportComment = onReportComment,
                onLikeComment = onLikeComment,
                onDislikeComment = onDislikeComment,
                modifier = Modifier
                    .width(contentWidth)
                    .padding(vertical = AppSpacing.lg),
                onShowCommentDescription = onShowCommentDescription,
                canReactToComment = canReactToComment,
            )
        }
    }

}

/**
 * Takes its width from the caller, which passes contentWidth so it lines up with the comments.
 */
@Composable
private fun CommentDivider(
    modifier: Modifier = Modifier
) {

    Divider(
        modifier = modifier,
        color = Colors.primaryText
    )

}
