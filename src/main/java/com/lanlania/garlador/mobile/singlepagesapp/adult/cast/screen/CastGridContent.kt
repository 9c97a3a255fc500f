/*
 * Adds the cast screen's rows to a lazy grid: a header spanning the full row, one spotlight card
 * per cast member, then a 24dp spacer as the footer. As a (LazyGridScope) -> Unit it can be passed
 * straight to a grid as its content block, and each invoke adds these items in that order.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult.cast.screen

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.ui.unit.dp

import com.garlador.model.media.CastDetailMediaDataModel
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass

internal class CastGridContent(
    private val castMembers: List<CastDetailMediaDataModel>?,
    private val windowSize: AppWindowSizeClass,
    private val title: String,
    private val subtitle: String,
    private val onItemClick: (CastScreenAction) -> Unit,
    private val onSeeAll: () -> Unit,
    private val seeAllLabel: String?,
    private val canPlay: (ContentPlayAbleAccessType) -> Boolean,
) : (LazyGridScope) -> Unit {
    override fun invoke(gridScope: LazyGridScope) {
        // A null list adds no rows at all, not even the header or footer, while an empty list
        // still gets both.
        if (castMembers == null) return
        // seeAllLabel is handed in as the header's biography, so the header shows its text block
        // and onSeeAll button only when that label is non-blank.
        val header = CastGridHeader(
            windowSize = windowSize,
            title = title,
            subtitle = subtitle,
            biography = seeAllLabel,
            onSeeAll = onSeeAll,
        )
        // GridItemSpan(maxLineSpan) makes the item fill the whole row for any column count.
        gridScope.item(
            span = { GridItemSpan(maxLineSpan) },
        ) {
            header(this)
        }
        // Keys come from mediaId, which must be unique within the grid.
        gridScope.items(
            castMembers,
            key = { it.mediaId },
        ) { cast ->
            CastCardSpotlight(
                cast,
                canPlay,
                CastItemClickAction(onItemClick, cast),
            )
        }
        val footer = CastGridSpacer(24.dp)
        gridScope.item(
            span = { GridItemSpan(maxLineSpan) },
            contentType = { },
        ) {
            footer(this)
        }
    }
}
