package com.lanlania.garlador.common_app.compose.utils.list

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import com.lanlania.garlador.common_app.compose.utils.dpToPx

@Composable
fun rememberCalculateScrollOffset(
    listState: LazyListState,
    dpSpacing: Float
): State<Int> {
    val spacing = dpToPx(dpSpacing)
    // The map is stored as a list of pairs so it survives recreation.
    val mapSaver = Saver<MutableMap<Int, Int>, List<Pair<Int, Int>>>(
        save = { map -> map.toList() },
        restore = { list -> mutableMapOf(*list.toTypedArray()) }
    )
    // Cache of item heights by index
    val itemHeights = rememberSaveable(
        saver = mapSaver
    ) {
        mutableMapOf<Int, Int>()
    }
    // Get total scrolled to top offset
    return remember {
        // Not keyed, so the first listState and spacing stay captured.
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            // An empty list gives index 0, so only the scroll offset is returned.
            val firstVisibleItemIndex = layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: 0
            // Add size of visible items to map
            layoutInfo.visibleItemsInfo.forEach { itemHeights[it.index] = it.size + spacing }
            var totalSize = 0
            // Find size of items before current first visible item
            repeat(firstVisibleItemIndex) {
                // Items never laid out count as 0, so after a jump the value is low until they are
                // seen.
                totalSize += itemHeights[it] ?: 0
            }
            // Offset from the top is the cached heights of all earlier items plus the scroll into
            // the first visible one. With items 0 to 2 cached at 100 each (size 90 plus spacing
            // 10) and an offset of 25, this gives 325.
            totalSize + listState.firstVisibleItemScrollOffset
        }
    }
}

@Composable
fun rememberCalculateScrollOffset(listState: LazyGridState, dpSpacing: Float): State<Int> {
    val spacing = dpToPx(dpSpacing)
    val mapSaver = Saver<MutableMap<Int, Int>, List<Pair<Int, Int>>>(
        save = { map -> map.toList() },
        restore = { list -> mutableMapOf(*list.toTypedArray()) }
    )
    // Cache of row heights by row
    val itemHeights = rememberSaveable(
        saver = mapSaver
    ) {
        mutableMapOf<Int, Int>()
    }
    // Get total scrolled to top offset
    return remember {
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            val firstVisibleItemIndex = layoutInfo.visibleItemsInfo.firstOrNull()?.row ?: 0
            // Add size of visible rows to map
            layoutInfo.visibleItemsInfo.forEach { itemHeights[it.row] = it.size.height + spacing }
            var totalSize = 0
            // Find size of rows before current first visible row
            repeat(firstVisibleItemIndex) {
                totalSize += itemHeights[it] ?: 0
            }
            totalSize + listState.firstVisibleItemScrollOffset
        }
    }
}
