/*
 * A LazyColumn that also takes a paged source. ListSetup is applied only when the source is a
 * PaginationImpl; any other PagingStateSource, or null, just renders the column. ListSetup runs
 * during composition, before the column, on the same state object the column scrolls, so both read
 * one scroll position. The caller fills content itself, e.g. with pagedLazyItems. The source here
 * drives loading, not what is drawn.
 */
package com.lanlania.garlador.common_app.compose.utils.paging

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A paged source as the screens name it. */
typealias PagingItems<Key, Value> = PagingStateSource<Key, Value>

/**
 * LazyColumn of a paged list. When the source is a [PaginationImpl], scrolling near the end loads
 * the next page (see [ListSetup]), as [PagingLazyRow] does for rows.
 */
@Composable
fun PagingLazyColumn(
    pagination: PagingStateSource<*, *>?,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical = if (!reverseLayout) Arrangement.Top else Arrangement.Bottom,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    userScrollEnabled: Boolean = true,
    content: LazyListScope.() -> Unit,
) {
    (pagination as? PaginationImpl<*, *>)?.ListSetup(state)
    // verticalArrangement follows reverseLayout: Top normally, Bottom when reversed, so a short
    // reversed list stays at the bottom beside its first item. A caller-supplied state replaces
    // the remembered one for both the column and ListSetup.
    LazyColumn(
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        reverseLayout = reverseLayout,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
        flingBehavior = flingBehavior,
        userScrollEnabled = userScrollEnabled,
        content = content,
    )
}
