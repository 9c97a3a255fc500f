/*
 * Builds the search history page as a lazy vertical grid with a fixed number of columns. The age
 * restriction card, the recent searches and the popular label each fill a whole row, and the
 * trending titles then fill one cell each. SearchHistoryPage collects the inputs and remembers the
 * grid content built by searchHistoryContent. It then links the paging source to the grid state
 * before drawing the grid. Spacing, padding and the column count come from the screen
 * configuration.
 */
package com.lanlania.garlador.search_mo.ui.page.history

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import app.ui.model.AgeRestrictionCardUiModel
import app.ui.model.SearchScreenConfiguration
import app.ui.model.TrendMediaUIModel
import com.lanlania.garlador.common_app.compose.utils.paging.GridSetup
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import com.lanlania.garlador.search_mo.ui.SearchContentType

@Composable
fun SearchHistoryPage(
    modifier: Modifier,
    ageRestrictionModel: AgeRestrictionCardUiModel,
    recentSearchedItem: () -> SnapshotStateList<String>,
    pagingSource: PaginationImpl<Int, TrendMediaUIModel>,
    configuration: SearchScreenConfiguration,
    onSearch: (String) -> Unit,
    onSearchHistoryItemClicked: (String) -> Unit,
    onChangeProfileClick: () -> Unit,
    onTrendMediaClicked: (TrendMediaUIModel) -> Unit,
){

    val horizontalPadding = configuration.horizontalPadding
    val lazyGridState = rememberLazyGridState()
    // recentSearchedItem is called on every recomposition, and its result is a remember key below.
    // A different list instance rebuilds the content, while edits inside the same list reach the
    // section through snapshot reads.
    val recentSearchTerms = recentSearchedItem()
    // Rebuilding only when a key changes keeps the same content lambda across recompositions.
    // pagingSource.items is read when the content is built, and that list is what the trend items
    // capture.
    val pagingGridContent = remember(
        ageRestrictionModel,
        recentSearchTerms,
        pagingSource,
        onChangeProfileClick,
        onSearchHistoryItemClicked,
        onSearch,
        onTrendMediaClicked,
    ) {
        searchHistoryContent(
            ageRestrictionModel = ageRestrictionModel,
            onChangeProfileClick = onChangeProfileClick,
            recentSearchedItem = recentSearchTerms,
            trendItems = pagingSource.items,
            onSearchHistoryItemClicked = onSearchHistoryItemClicked,
            onTrendMediaClicked = onTrendMediaClicked
        )
    }
    // GridSetup receives the same state object that is passed to LazyVerticalGrid below.
    pagingSource.GridSetup(lazyGridState)
    LazyVerticalGrid(
        verticalArrangement = Arrangement.spacedBy(configuration.verticalPadding),
        horizontalArrangement = Arrangement.spacedBy(horizontalPadding),
        columns = GridCells.Fixed(configuration.columns),
        modifier = modifier
            .padding(horizontal = horizontalPadding)
            .fillMaxSize(),
        state = lazyGridState,
        content = pagingGridContent
    )

}

/**
 * The age-restriction card (when visible), the recent searches (when there are any) and the
 * popular label take a whole row each; the trending titles follow, one per cell.
 */
fun searchHistoryContent(
    ageRestrictionModel: AgeRestrictionCardUiModel,
    onChangeProfileClick: () -> Unit,
    recentSearchedItem: SnapshotStateList<String>,
    trendItems: List<TrendMediaUIModel>,
    onSearchHistoryItemClicked: (String) -> Unit,
    onTrendMediaClicked: (TrendMediaUIModel) -> Unit,
): LazyGridScope.() -> Unit = {
    ageRestrictionCard(ageRestrictionModel, onChangeProfileClick)
    if (recentSearchedItem.isNotEmpty()) {
        // The section is built once per content build. When the list is empty, no item is added,
        // so neither the title nor the chips appear.
        val section = RecentSearchesSection(recentSearchedItem, onSearchHistoryItemClicked)
        // maxLineSpan equals the column count here, so with 3 columns the section takes all 3
        // cells of its row.
        item(span = { GridItemSpan(maxLineSpan) }) {
            with(section) { invoke() }
        }
    }
    item(span = { GridItemSpan(maxLineSpan) }) {
        labelContent()
    }
    val trendContent = TrendMediaItemContent(trendItems, onTrendMediaClicked)
    items(
        count = trendItems.size,
        key = { index -> trendItems[index].key },
        contentType = { SearchContentType.TrendItem }
    ) { index ->
        with(trendContent) { invoke(index) }
    }
}
