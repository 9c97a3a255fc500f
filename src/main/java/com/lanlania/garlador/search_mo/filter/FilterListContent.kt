/*
 * Fills the filter list's lazy content with one leading header row and then one row per category.
 * The header row is the FilterDividerItem result, called directly with the item scope and the
 * current composer. Category rows are keyed by FilterCategoryUiState.key(); Compose rejects
 * duplicate keys and uses the keys to keep each row's state when the order changes. Each row
 * ignores its item parameter and instead receives the full category list, its own index, the
 * selected index and the shared callbacks.
 */
package com.lanlania.garlador.search_mo.filter

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.currentComposer
import filters.FilterHeader
import filters.FilterItem
import app.collections.immutable.ImmutableList2

internal class FilterListContent(
    private val categories: ImmutableList2<FilterCategoryUiState>,
    private val header: FilterHeader,
    private val onApplyEnabledChange: (Boolean) -> Unit,
    private val onClearAllEnabledChange: (Boolean) -> Unit,
    private val selectedCategoryIndex: Int,
    private val onClearAll: () -> Unit,
    private val onFilterItemClick: (FilterItem, Int) -> Unit,
    private val onCategorySelected: (Int) -> Unit,
    private val onYearRangeChange: (Int, Int) -> Unit,
    private val onCategoryChange: (FilterCategoryUiState.ProductionYear) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        p1.item {
            FilterDividerItem(
                header = header,
                onApplyEnabledChange = onApplyEnabledChange,
                onClearAllEnabledChange = onClearAllEnabledChange
            )(this, currentComposer, 0)
        }

        p1.itemsIndexed(
            items = categories,
            key = { _, category -> category.key() }
        ) { index, _ ->
            ItemsIndexedContent(
                categories,
                index,
                selectedCategoryIndex,
                onClearAll,
                onFilterItemClick,
                onCategorySelected,
                onYearRangeChange,
                onCategoryChange
            )
        }
    }
}
