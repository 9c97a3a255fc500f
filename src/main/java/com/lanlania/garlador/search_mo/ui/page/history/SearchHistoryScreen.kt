package com.lanlania.garlador.search_mo.ui.page.history

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import app.ui.model.AgeRestrictionCardUiModel
import app.ui.model.SearchScreenConfiguration
import com.lanlania.garlador.common_app.compose.utils.paging.PagingGrid
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import com.lanlania.garlador.own_list_mo.common.userplaylist.UserPlaylistItemAction

@Composable
fun SearchHistoryPage(
    modifier: Modifier,
    ageRestrictionModel: AgeRestrictionCardUiModel,
    recentSearchedItem: () -> SnapshotStateList<String>,
    pagingSource: PaginationImpl,
    configuration: SearchScreenConfiguration,
    onSearch: (String) -> Unit,
    onSearchHistoryItemClicked: (String) -> Unit,
    onChangeProfileClick: () -> Unit,
){

    // The same value spaces the columns and pads the grid's sides, so the edges match the gaps
    // between columns.
    val horizontalPadding = configuration.horizontalPadding
    val lazyGridState = rememberLazyGridState()
    // This is called on every recomposition. The returned list is a remember key, so a different
    // list instance rebuilds the grid content.
    val recentSearchTerms = recentSearchedItem()
    // The content is rebuilt only when one of these inputs changes. A callback passed as a new
    // instance on each recomposition causes a rebuild every time.
    val pagingGridContent = remember(
        ageRestrictionModel,
        recentSearchTerms,
        pagingSource,
        onChangeProfileClick,
        onSearchHistoryItemClicked,
        onSearch,
    ) {
        UserPlaylistItemAction(
            ageRestrictionModel = ageRestrictionModel,
            recentSearchedItem = recentSearchTerms,
            pagingSource = pagingSource,
            onChangeProfileClick = onChangeProfileClick,
            onSearchHistoryItemClicked = onSearchHistoryItemClicked,
            onSearch = onSearch
        )
    }
    // The same pagingSource feeds the grid's paging and is captured in the content, so both use
    // one source.
    PagingGrid(
        lazyPaginationProvider = pagingSource,
        verticalArrangement = Arrangement.spacedBy(configuration.verticalPadding),
        horizontalArrangement = Arrangement.spacedBy(horizontalPadding),
        columns = GridCells.Fixed(configuration.columns),
        modifier = Modifier
            .padding(horizontal = horizontalPadding)
            .fillMaxSize(),
        gridStatus = lazyGridState,
        content = pagingGridContent
    )

}
