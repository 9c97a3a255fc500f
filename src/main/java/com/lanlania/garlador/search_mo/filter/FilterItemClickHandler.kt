/*
 * Click handler for an item in a check-list or radio category. It hands the item to that
 * category's attachCounter with the view model's shared tracker. It asks the view model to refresh
 * its has-selections state only when the tracker's count moved. When the screen configuration is
 * not unspecified, every click also applies the filters at once.
 */
package com.lanlania.garlador.search_mo.filter

import model.FilterItem
import app.screen.ScreenConfiguration

internal class FilterItemClickHandler(
    private val viewModel: FilterViewModel,
    private val screenConfiguration: ScreenConfiguration,
) : (FilterItem, Int) -> Unit {
    /**
     * categoryIndex indexes the categories. An out-of-range index, or a category that is not a FilterItemSource,
     * is ignored.
     */
    override fun invoke(item: FilterItem, categoryIndex: Int) {
        viewModel.uiStateFlow.value.categories.getOrNull(categoryIndex)?.let { filterCategory ->
            if (filterCategory is FilterItemSource) {
                viewModel.changesTracker.let { changesTracker ->
                    changesTracker.getCount().let { oldValue ->
                        filterCategory.attachCounter(
                            item,
                            changesTracker
                        )
                        // Skips the refresh when the count did not move, for example when
                        // reselecting the current radio item.
                        if (oldValue != changesTracker.getCount())
                            viewModel.refreshHasSelections()
                    }
                }
            }
        }

        if (!screenConfiguration.isUnspecified)
            viewModel.onApplyFiltersClicked()
    }
}
