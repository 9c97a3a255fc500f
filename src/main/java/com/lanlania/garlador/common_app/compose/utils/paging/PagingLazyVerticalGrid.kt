/*
 * The grid counterpart of PagingLazyColumn. GridSetup is applied to the grid state before the grid
 * composes, but only for a PaginationImpl source; any other source, or null, just draws what
 * content adds. Unlike PagingGridContent, the source may be any PagingStateSource or null, and
 * contentPadding is exposed.
 */
package com.lanlania.garlador.common_app.compose.utils.paging

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * LazyVerticalGrid of a paged list. When the source is a [PaginationImpl], scrolling near the end
 * loads the next page (see [GridSetup]), as [PagingLazyColumn] does for columns.
 */
@Composable
fun PagingLazyVerticalGrid(
    pagination: PagingStateSource<*, *>?,
    columns: GridCells,
    modifier: Modifier = Modifier,
    state: LazyGridState = rememberLazyGridState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    content: LazyGridScope.() -> Unit,
) {
    (pagination as? PaginationImpl<*, *>)?.GridSetup(state)
    // The same state object goes to GridSetup and to the grid. A caller that passes its own state,
    // to restore or scroll it, keeps paging tied to the grid it sees.
    LazyVerticalGrid(
        columns = columns,
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
        horizontalArrangement = horizontalArrangement,
        content = content,
    )
}
