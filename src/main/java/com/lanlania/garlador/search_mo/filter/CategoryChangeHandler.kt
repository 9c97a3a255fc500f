/*
 * Callback for choosing a production-year category: it reports the new index through onIndexChange
 * first, then stores the category in the shared selectedCategory state.
 */
package com.lanlania.garlador.search_mo.filter

import androidx.compose.runtime.MutableState

internal class CategoryChangeHandler(
    private val selectedCategory: MutableState<FilterCategoryUiState.ProductionYear>,
    private val onIndexChange: (Int) -> Unit,
) : (Int, FilterCategoryUiState.ProductionYear) -> Unit {
    override fun invoke(index: Int, category: FilterCategoryUiState.ProductionYear) {
        onIndexChange(index)
        selectedCategory.value = category
    }
}
