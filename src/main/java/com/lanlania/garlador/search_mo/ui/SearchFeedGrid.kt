package com.lanlania.garlador.search_mo.ui

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.common_app.compose.utils.paging.LoadState
import com.lanlania.garlador.common_app.compose.utils.paging.PagingState
import kotlinx.collections.immutable.ImmutableList
import app.ui.model.AgeRestrictionCardUiModel
import app.ui.model.SearchMediaModel
import app.ui.model.SearchScreenConfiguration
import app.ui.model.StarOrCollectionDataModel
import app.di.events.SuggestionItem
import com.lanlania.garlador.search_mo.ui.component.MediaRowItem
import com.lanlania.garlador.search_mo.ui.page.history.ageRestrictionCard

/**
 * Rows are emitted in a fixed order: the age-restriction card (when visible), the cast and
 * collection items, the paged results, then one loading row while a page is loading.
 */
fun LazyGridScope.searchFeedGrid(
    ageRestrictionModel: AgeRestrictionCardUiModel,
    onChangeProfileClick: () -> Unit,
    onMediaItemClicked: (SearchMediaModel) -> Unit,
    onSearchLargeItemClicked: (StarOrCollectionDataModel) -> Unit,
    state: PagingState<Int, SearchMediaModel>,
    starOrCollectionItem: SnapshotStateList<StarOrCollectionDataModel>,
    screenConfiguration: SearchScreenConfiguration,
    suggestions: () -> ImmutableList<SuggestionItem>,
    onChooseSuggestion: (SuggestionItem) -> Unit,
    shouldShowFreeBadge: (ContentPlayAbleAccessType?) -> Boolean,
    shouldShowComingSoonBadge: (Boolean?) -> Boolean,
) {
    // This is read once at the start, so the trailing loading row follows the paging state as it
    // was when this pass began.
    val isLoadingMore = state.loadStates.value == LoadState.LoadingMore

    ageRestrictionCard(ageRestrictionModel, onChangeProfileClick)

    // The cast and collection items have no key, so they are tracked by position.
    val items: List<StarOrCollectionDataModel> = starOrCollectionItem
    items(
        count = items.size,
        contentType = { SearchContentType.CollectionCast }
    ) { index ->
        val item = items[index]
        MediaRowItem(
            modifier = Modifier,
            onMediaClicked = remember(onSearchLargeItemClicked, item) { SearchLargeItemClick(onSearchLargeItemClicked, item) },
            movieName = item.name.orEmpty(),
            imageUrl = item.imageUrl.orEmpty(),
            imageWidth = screenConfiguration.gridItemImageWidth,
            imageHeight = screenConfiguration.gridItemImageHeight,
        )
    }

    val results = state.list

    // Paged results are keyed by position and id, so rows keep their state when new pages are
    // appended.
    items(
        count = results.size,
        key = { index -> "${results[index].id}-$index" },
        contentType = { SearchContentType.SearchItem }
    ) { index ->
        val item = results[index]
        MediaRowItem(
            modifier = Modifier,
            onMediaClicked = remember(onMediaItemClicked, item) { MediaItemClick(onMediaItemClicked, item) },
            movieName = item.name.orEmpty(),
            imageUrl = item.imageUrl.orEmpty(),
            imageWidth = screenConfiguration.gridItemImageWidth,
            imageHeight = screenConfiguration.gridItemImageHeight,
        )
    }

    // While a further page loads, one loading cell is appended after all results.
    if (isLoadingMore) {
        item(span = { GridItemSpan(maxLineSpan) }, contentType = SearchContentType.LoadingItem) {
            CircularProgressIndicator(modifier = Modifier.fillMaxWidth().aspectRatio(6f))
        }
    }
}
