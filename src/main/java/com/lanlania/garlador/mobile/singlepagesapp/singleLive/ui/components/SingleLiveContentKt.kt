/*
 * Renders the single-live screen as one paging lazy column: a top spacer, a fixed-height header
 * showing the live item, another spacer, one row per `ListItem` in `liveListSource.list`, and a
 * bottom spacer. The layout parameters go to `PagingLazyColumn` unchanged. The header receives the
 * play, back and share callbacks, and each row receives the item-click callback.
 */
package com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.components

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common.constant.MediaAction
import com.lanlania.garlador.common_app.compose.utils.paging.PagingItems
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyColumn
import com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.SingleLiveStyles
import model.ListItem
import model.SingleLiveUiModel
import com.lanlania.garlador.common_app.compose.theme.Spacing

/**
 * `state` has no default, so the caller must create and keep the `LazyListState`. `itemStyles`
 * sizes both the header and the rows.
 */
@Composable
fun SingleLiveContent(
    liveListSource: PagingItems<Int, ListItem>,
    singleLiveUiModel: SingleLiveUiModel,
    modifier: Modifier = Modifier,
    state: LazyListState,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(Spacing.medium),
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    userScrollEnabled: Boolean = true,
    itemStyles: SingleLiveStyles,
    onItemClick: (Long) -> Unit,
    onPlayButtonClick: (MediaAction) -> Unit,
    onBack: () -> Unit,
    onShareButtonClick: () -> Unit,
) {
    // The arguments are passed by position, so they must stay in the same order as
    // `PagingLazyColumn` declares its parameters. Reordering them, or adding a parameter in
    // between, can silently swap values of matching types.
    PagingLazyColumn(
        liveListSource,
        modifier,
        state,
        contentPadding,
        reverseLayout,
        verticalArrangement,
        horizontalAlignment,
        flingBehavior,
        userScrollEnabled,
    ) {
        // This spacer and the arrangement gap after it put about 2 × Medium above the header when
        // the default `verticalArrangement` is used.
        item {
            Spacer(modifier = Modifier.height(Spacing.medium))
        }
        item {
            // The fixed height keeps the header row the same size whatever `SingleLiveItemContent`
            // draws inside it.
            Column(
                modifier = Modifier.height(itemStyles.headerContainerSize()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                SingleLiveItemContent(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    styles = itemStyles,
                    singleLiveUiModel = singleLiveUiModel,
                    onPlayButtonClick = onPlayButtonClick,
                    onBack = onBack,
                    onShareButtonClick = onShareButtonClick
                )
            }
        }
        // With the default spacedBy(Spacing.medium), this spacer plus the two arrangement gaps
        // around it leave 3 × Medium between header and first row.
        item {
            Spacer(modifier = Modifier.height(Spacing.medium))
        }
        // Keys must be unique within the list, because the lazy list rejects a duplicate `id`.
        // Every row shares one content type, so rows can reuse each other's compositions. Each row
        // has the same height as the header.
        items(
            items = liveListSource.list,
            key = { it.id },
            contentType = { ListItem::class.simpleName }
        ) { item ->
            SingleLiveListItem(
                modifier = Modifier
                    .widthIn(min = itemStyles.horizontalPadding())
                    .height(itemStyles.headerContainerSize()),
                item = item,
                styles = itemStyles,
                onItemClick = onItemClick,
            )
        }
        // This spacer leaves room after the last row, so the list does not end flush against the
        // bottom edge.
        item {
            Spacer(modifier = Modifier.height(Spacing.medium))
        }
    }
}
