package com.lanlania.garlador.common_app.compose.utils.paging

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A lazy vertical grid tied to [pagination]: the grid's scroll position is reported to it (see
 * [GridSetup]), so the next page is loaded as the end comes near. The caller lays out the items.
 */
@Composable
fun PagingGridContent(
    pagination: PaginationImpl<*, *>,
    columns: GridCells,
    modifier: Modifier = Modifier,
    gridState: LazyGridState = rememberLazyGridState(),
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    content: LazyGridScope.() -> Unit,
) {
    pagination.GridSetup(gridState)
    LazyVerticalGrid(
        columns = columns,
        modifier = modifier,
        state = gridState,
        verticalArrangement = verticalArrangement,
        horizontalArrangement = horizontalArrangement,
        content = content,
    )
}
