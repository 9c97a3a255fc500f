package com.lanlania.garlador.common_app.compose.utils.paging

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable

/**
 * The loaded items of a paging source as lazy-list items, keyed and typed by the given functions.
 */
fun <V> LazyListScope.pagedLazyItems(
    pagingState: PagingStateSource<*, V>,
    key: ((V) -> Any)? = null,
    keyType: (V) -> Any? = { null },
    itemContent: @Composable LazyItemScope.(V) -> Unit,
) {
    items(items = pagingState.getPagingSource(), key = key, contentType = keyType, itemContent = itemContent)
}
