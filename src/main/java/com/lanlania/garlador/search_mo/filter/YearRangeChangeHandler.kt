/*
 * Applies a slider's new bounds to a production-year category in order. First the lower year is
 * clamped to the current upper year, then the upper year is clamped to the lower year just stored.
 * Each step updates the counter and refreshes has-selections. Example: range 2000–2010 and input
 * (2015, 2020) give a lower year of 2010, then an upper year of 2020.
 */
package com.lanlania.garlador.search_mo.filter

internal class YearRangeChangeHandler(
    private val viewModel: FilterViewModel,
    private val productionYear: FilterCategoryUiState.ProductionYear,
) : (Int, Int) -> Unit {
    override fun invoke(min: Int, max: Int) {
        val changesTracker = viewModel.changesTracker
        productionYear.updateYears(
            productionYear.years().copy(
                minYear = min.coerceAtMost(productionYear.maxLimit.value),
                isFiltered = productionYear.isFlagged()
            ), changesTracker
        )
        viewModel.refreshHasSelections()

        productionYear.updateYears(
            productionYear.years().copy(
                maxYear = max.coerceAtLeast(productionYear.minLimit.value),
                isFiltered = productionYear.isFlagged()
            ), changesTracker
        )
        viewModel.refreshHasSelections()
    }
}
