package com.lanlania.garlador.common_app.compose.utils.paging

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * LazyRow of a paged row. When the source is a [PaginationImpl], scrolling near the end loads the
 * next page (see [ListSetup]); a null source only draws [content].
 */
@Composable
fun PagingLazyRow(
    pagingState: PagingStateSource<*, *>?,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    content: LazyListScope.() -> Unit,
) {
    (pagingState as? PaginationImpl<*, *>)?.ListSetup(state)
    LazyRow(
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        horizontalArrangement = horizontalArrangement,
        content = content,
    )
}

/** The loaded items as state: a new list each time a page is added or the items are cleared. */
@Composable
fun <V> PagingStateSource<*, V>.collectItemsAsState(): State<List<V>> =
    remember(this) { derivedStateOf { getPagingSource().toList() } }
