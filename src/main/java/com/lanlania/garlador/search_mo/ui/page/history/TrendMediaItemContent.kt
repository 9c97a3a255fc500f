/*
 * Draws the trending title at a grid index as a MediaRowItem and sends clicks with that item to
 * onTrendMediaClicked. searchHistoryContent calls it once for each trend index.
 */
package com.lanlania.garlador.search_mo.ui.page.history

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.model.TrendMediaUIModel
import com.lanlania.garlador.search_mo.ui.component.MediaRowItem

class TrendMediaItemContent(
    private val items: List<TrendMediaUIModel>,
    private val onTrendMediaClicked: (TrendMediaUIModel) -> Unit,
) {
    @Composable
    operator fun LazyGridItemScope.invoke(index: Int) {
        // The index comes from the grid's item count, which searchHistoryContent sets to
        // items.size.
        val item = items[index]
        // The click lambda is remembered per callback and item. A null name or image URL becomes
        // an empty string.
        MediaRowItem(
            modifier = Modifier,
            onMediaClicked = remember(onTrendMediaClicked, item) { { onTrendMediaClicked(item) } },
            movieName = item.name.orEmpty(),
            imageUrl = item.imageUrl.orEmpty(),
            imageWidth = 300,
            imageHeight = 500,
        )
    }
}
