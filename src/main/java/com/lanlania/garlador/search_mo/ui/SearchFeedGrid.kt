package com.lanlania.garlador.search_mo.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.lanlania.garlador.common_app.compose.utils.paging.PagingState
import app.di.support.ProviderLambda
import app.di2.KoinModuleDefinitions
import app.di2.ModuleDefinitionDispatcher
import app.lambdas.AppLambdaFunction
import app.ui.compose.ScreenDefaultsProvider
import app.di.SwitchSupplier
import app.core.ModuleFactory
import app.ui.model.AgeRestrictionCardUiModel
import app.ui.model.SearchScreenConfiguration

class SearchFeedGrid(
    val uiState: AgeRestrictionCardUiModel,
    val onAgeRestrictionDismiss: () -> Unit,
    val onItemsHeader: (Int) -> Unit,
    val onItemClick: (Int) -> Unit,
    val pagingState: PagingState<*, *>,
    val items: SnapshotStateList<*>,
    val gridMetrics: SearchScreenConfiguration,
    val hasResults: () -> Collection<*>,
    val onResultsHeader: (Int) -> Unit,
    val onIndexedItemClick: (Int) -> Unit,
    val onIndexedItemLongClick: (Int) -> Unit
) : Function1<LazyGridScope, Unit> {

    /**
     * Rows are emitted in a fixed order: the optional age card, the results header, the extra
     * items, the paged results, then one loading row while more pages remain.
     */
    override fun invoke(p1: LazyGridScope) {
        // This is read once at the start, so the trailing loading row follows the paging state as
        // it was when this pass began.
        val hasMore = pagingState.hasMore.value as Boolean
        val gridMetrics = this.gridMetrics
        val uiState = this.uiState

        // The age restriction card is added only when the model marks it visible. Its fixed key
        // keeps it as the same row across updates.
        if (uiState.isVisible) {
            p1.item(
                "KeyAgeRestrictionCard",
                KoinModuleDefinitions(7),
                ProviderLambda(12),
                ComposableLambdaImpl(1451449520, SearchHeaderItem(uiState, onAgeRestrictionDismiss), true)
            )
        }

        val hasResults = this.hasResults

        // The results header is added only when the supplier returns a non-empty collection.
        if (!hasResults().isEmpty()) {
            p1.item(
                span = AppLambdaFunction(9),
                contentType = ScreenDefaultsProvider(12),
                content = ComposableLambdaImpl(
                    2106573977,
                    SearchHeaderItemContentHolder(gridMetrics.boxMaxWidth, hasResults, onResultsHeader),
                    true
                )
            )
        }

        val spanProvider = ModuleDefinitionDispatcher(11)
        val contentTypeProvider = androidx.compose.material3.u_2(11)
        val items: List<*> = this.items

        val size = items.size

        // The extra items have no key, so they are tracked by position. Inserting an item shifts
        // the state of every row after it.
        p1.items(
            size,
            null,
            searchFeedItemsDefault2(spanProvider, items),
            searchFeedItemsDefault3(contentTypeProvider, items),
            ComposableLambdaImpl(699646206, searchFeedItemsDefault4(items, onItemClick), true)
        )

        val keyProvider = ModuleFactory(6)
        val results = pagingState.list

        val resultCount = results.size

        // Paged results take keys from the key provider, so rows keep their state when new pages
        // are appended.
        p1.items(
            resultCount,
            searchFeedIndexedDefault1(keyProvider, results),
            null,
            searchFeedIndexedDefault3(results),
            ComposableLambdaImpl(
                1229287273,
                searchFeedIndexedDefault4(
                    results,
                    onIndexedItemClick,
                    onIndexedItemLongClick,
                    gridMetrics.itemWidthPx,
                    gridMetrics.itemHeightPx,
                    onItemsHeader
                ),
                true
            )
        )

        // When hasMore is true, one loading cell is appended after all results.
        if (hasMore) {
            p1.item(contentType = SwitchSupplier(7), content = SearchScreenComposables.SearchLoadingItemsContent)
        }
    }
}
