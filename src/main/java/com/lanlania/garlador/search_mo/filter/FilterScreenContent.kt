/*
 * Builds the body of a column that shows FilterList for the current filter UI state. Each run
 * reads the header, categories and selected index from uiState. It then wraps the view model's
 * actions and two helper objects in remembered callbacks, so FilterList receives the same
 * instances until their keys change. The caller's category callback is passed both unwrapped, as
 * onCategoryChange, and wrapped together with selectedFilter, as onCategoryReset.
 */
package com.lanlania.garlador.search_mo.filter

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.cache
import androidx.compose.ui.Modifier
import app.screen.ScreenConfiguration

internal class FilterScreenContent(
    private val viewModel: FilterViewModel,
    private val filterState: ScreenConfiguration,
    private val onCategorySelected: (Int) -> Unit,
    private val uiState: MutableState<FilterUiState>,
    private val selectedFilter: MutableState<FilterCategoryUiState.ProductionYear?>
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(
        columnScope: ColumnScope,
        composer: Composer,
        valueFromInvoker: Int
    ) {
        // Records whether the scope changed unless the caller already did
        val dirty = if ((valueFromInvoker and 6) == 0) {
            valueFromInvoker or (if (composer.changed(columnScope)) 4 else 2)
        } else {
            valueFromInvoker
        }
        // Example: flags of 16 with an unchanged scope give a dirty value of 18, which matches the
        // mask and may skip. A changed scope gives 20, and 20 and 0x13 is 16, so the list is built
        // again.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // weight is only reachable inside ColumnScope. With fill set to false, the list may
            // take up to its share of the free height but is not stretched to fill it.
            val modifierScoped: Modifier = with(columnScope) { Modifier.weight(1.0f, false) }
            // Reading uiState.value during composition ties this body to that state, so a new
            // FilterUiState makes it run again.
            val header = uiState.value.header
            val categories = uiState.value.categories
            val selectedCategoryIndex = uiState.value.selectedCategoryIndex

            // Each handler is remembered in its own replace group and rebuilt when its inputs change
            composer.startReplaceGroup(342031987)
            val clearAllHandler = composer.cache(composer.changedInstance(viewModel)) {
                viewModel::onClearAllClick
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(342034794)
            // Uses or rather than ||, so both changedInstance checks run on every pass and the
            // composer meets them in the same order each time.
            val applyButtonHandler = composer.cache(
                composer.changedInstance(viewModel) or composer.changedInstance(filterState)
            ) {
                FilterItemClickHandler(viewModel, filterState)
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(342043918)
            val itemSelectedHandler = composer.cache(composer.changedInstance(viewModel)) {
                viewModel::onItemSelected
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(342046222)
            val categorySelectedHandler = composer.cache(composer.changedInstance(viewModel)) {
                viewModel::onCategorySelected
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(342050496)
            val applyFilterHandler = composer.cache(composer.changedInstance(viewModel)) {
                viewModel::onApplyFilter
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(342053847)
            // Keyed only on onCategorySelected; the handler also holds the selectedFilter
            // MutableState object that was captured when it was built.
            val categoryResetHandler = composer.cache(composer.changed(onCategorySelected)) {
                CategoryChangeHandler(selectedFilter, onCategorySelected)
            }
            composer.endReplaceGroup()

            // onCategorySelected receives the view model's handler, while onCategoryChange
            // receives the caller's callback unwrapped.
            FilterList(
                modifier = modifierScoped,
                header = header,
                categories = categories,
                selectedCategoryIndex = selectedCategoryIndex,
                onClearAllClick = clearAllHandler,
                onApplyButtonClick = applyButtonHandler,
                onItemSelected = itemSelectedHandler,
                onCategorySelected = categorySelectedHandler,
                onCategoryChange = onCategorySelected,
                onApplyFilter = applyFilterHandler,
                onCategoryReset = categoryResetHandler,
                composer = composer,
                changed = 0, changed1 = 0
            )
        }
    }
}
