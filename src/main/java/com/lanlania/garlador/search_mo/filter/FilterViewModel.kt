/*
 * Holds the state of a search filter screen. It builds the filter categories from menu data and a
 * genre list, counts the user's edits with a shared Counter, and publishes a snapshot of the
 * filters when they are applied. updateUiState drives it. When given a state, it takes that state
 * as the applied one. When given null before any categories exist, it loads the categories. Click
 * handlers then change uiStateFlow and the counter, and refreshHasSelections derives the button
 * flags. onApplyFiltersClicked compares the current snapshot with lastSnapshot and pushes it to
 * appliedSnapshot.
 */
package com.lanlania.garlador.search_mo.filter

import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.viewModelScope
import com.garlador.model.APIResult
import com.garlador.repository.menu.MenuLocalSource
import com.garlador.repository.search.SearchRepository
import com.lanlania.garlador.common.constant.FilterType
import com.lanlania.garlador.core.base.BaseViewModel
import model.FilterHeader
import model.FilterItem
import model.MediaTypeSelection
import model.FilterParent
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mapper.toFilterParent
import model.FilterSnapshot
import model.YearRange

/**
 * changesTracker is handed to categories through clearSelections and attachCounter, so changes
 * inside categories and changes to flags and media types share one count, and the Apply button is
 * enabled while that count is above zero.
 */
open class FilterViewModel(
    private val menuRepository: MenuLocalSource,
    private val searchRepository: SearchRepository,
    internal val changesTracker: Counter,
) : BaseViewModel() {
    /**
     * Holds the state last adopted by updateUiState, treated as the applied values; the notify and
     * media-type handlers compare it with the shown state to decide whether a click adds or
     * removes a change.
     */
    private var currentState: FilterUiState = FilterUiState()

    ///Apply button must only be enabled when this snapshot is different from snapshot of applied filters
    internal var lastSnapshot: FilterSnapshot = FilterSnapshot()

    ///Contains the snapshot of applied filters, it is exposed to other screen to know when new filters are applied
    internal val appliedSnapshotState = MutableStateFlow<FilterSnapshot?>(null)
    /**
     * Starts as null, so collectors get no snapshot until onApplyFiltersClicked publishes one.
     */
    val appliedSnapshot: StateFlow<FilterSnapshot?> = appliedSnapshotState.asStateFlow()


    ///Represent ui state to be used by this screen
    internal val uiStateFlow = MutableStateFlow(FilterUiState())
    /**
     * Handlers read uiState.value, while all writes go through uiStateFlow.
     */
    val uiState = uiStateFlow.asStateFlow()

    /**
     * This is read once, at construction, from a fresh FilterUiState, so it holds the default
     * header; clearAllFilters moves the flags back to it.
     */
    private val initialFlags: FilterHeader = uiState.value.header

    /**
     * A null result from the repository gives an empty list; each child menu becomes an item
     * tagged with the parent's parentType.
     */
    private suspend fun getAllFiltersInParent(parent: FilterParent) =
        menuRepository.getChildMenus(parent.id).orEmpty()
            .map {
                FilterItem(
                    id = it.menuID,
                    title = it.caption.orEmpty(),
                    slug = it.slug,
                    parentCategory = parent.parentType,
                    orderId = it.orderID,
                    entityType = it.entityType
                )
            }

    /**
     * Starts one async per menu inside coroutineScope, so the loads run at once and a failure
     * cancels the siblings. awaitAll keeps the input order, and filterNotNull drops unhandled
     * types and genre lists that failed to load.
     */
    private suspend fun getFilterCategoryUiStates(
        filterMenus: List<FilterParent>
    ) = coroutineScope {
        filterMenus
            .map {
                async {
                    val filterItems = getAllFiltersInParent(it)
                    val categoryId = it.id
                    val categoryTitle = it.title
                    // COUNTRY and VOICE_SUB use the child menu items. CATEGORY ignores them and
                    // fetches names from the search repository. PRODUCE_YEAR needs no items.
                    when (it.filterType) {
                        FilterType.COUNTRY -> getCheckListUiState(
                            categoryId,
                            categoryTitle,
                            filterItems
                        )

                        FilterType.CATEGORY -> getGenresCheckList(categoryId, categoryTitle)
                        FilterType.VOICE_SUB -> getSubAndDubCheckList(
                            categoryId,
                            categoryTitle,
                            filterItems
                        )

                        FilterType.PRODUCE_YEAR -> getProductionYearUiState(
                            categoryId,
                            categoryTitle
                        )

                        FilterType.SORT -> getSortRadioGroup(categoryId, categoryTitle, filterItems)
                        else -> null
                    }
                }
            }
            .awaitAll()
            .filterNotNull()
    }.toImmutableList()

    /**
     * Returning null makes the initial load in updateUiState stop without setting categories.
     */
    open suspend fun getFilterMenuUiModels(): List<FilterParent>? {
        return menuRepository.getHomeItems()?.map { it.toFilterParent() }
    }

    /**
     * Used only to enable Clear all, so it looks at the shown selections rather than at the
     * counter.
     */
    private fun FilterUiState.hasActiveFilters(): Boolean {
        return header.flagB || // Premium is applied
                header.flagA || // Free is applied
                mediaTypeSelection != MediaTypeSelection() || // A content type is picked
                categories.any { it.hasSelections() } //At least one of other filters is applied
    }

    /**
     * A LinkedHashSet drops items that appear in more than one category and keeps the order in
     * which they are first met. Snapshot equality decides whether Apply does anything, so two
     * states with the same items, years, flags and media types count as the same filters.
     */
    fun FilterUiState.toSnapshot(): FilterSnapshot {
        val selectedItems = categories
            .filterIsInstance<FilterItemSource>()
            .flatMapTo(LinkedHashSet<FilterItem>()) { it.getItems() }

        val yearRange =
            categories
                .filterIsInstance<FilterCategoryUiState.ProductionYear>()
                .firstOrNull()
                ?.years() ?: YearRange.fromDefault(YearRange.DEFAULT)

        return FilterSnapshot(
            yearRange = yearRange,
            selectedItems = selectedItems,
            isFree = header.flagA,
            isClub = header.flagB,
            mediaTypeSelection = mediaTypeSelection
        )
    }

    /**
     * Same shape as the voice/sub list, but it passes two positional values after the caption
     * where that list passes one.
     */
    private fun getCheckListUiState(
        id: Long,
        title: String,
        items: List<FilterItem>
    ): FilterCategoryUiState.CheckList {
        return FilterCategoryUiState.CheckList(
            availableFilters = items,
            id = id,
            caption = title,
            2132082775,
            2132083273
        )
    }

    private fun getSubAndDubCheckList(
        id: Long,
        title: String,
        items: List<FilterItem>
    ): FilterCategoryUiState.CheckList {
        return FilterCategoryUiState.CheckList(
            availableFilters = items,
            id = id,
            caption = title,
            2132082776
        )
    }

    /**
     * Copies the items into a Compose state list, so changes to the list are observed by
     * composition.
     */
    private fun getSortRadioGroup(
        id: Long,
        title: String,
        items: List<FilterItem>
    ): FilterCategoryUiState.RadioGroup {
        return FilterCategoryUiState.RadioGroup(
            filters = items.toMutableStateList(),
            caption = title,
            id = id
        )
    }

    /**
     * Ids are list positions, not server ids. For example, names ["A","B"] become ids 0 and 1, so
     * a change in the returned order changes which id a name gets. A failed call or null data
     * returns null, and the category is left out.
     */
    private suspend fun getGenresCheckList(
        id: Long,
        title: String,
    ): FilterCategoryUiState.CheckList? {
        val categoriesResult = searchRepository.getCategories()
        // TODO: handle error
        if (categoriesResult is APIResult.Success) {
            val items = categoriesResult.data?.mapIndexed { index, s ->
                FilterItem(
                    id = index.toLong(),
                    title = s,
                    slug = null,
                    parentCategory = FilterType.CATEGORY.string
                )
            } ?: return null

            return FilterCategoryUiState.CheckList(
                availableFilters = items,
                id = id,
                caption = title,
                2132082773,
                2132083274
            )
        } else {
            return null
        }
    }

    private fun getProductionYearUiState(
        id: Long,
        title: String
    ) = FilterCategoryUiState.ProductionYear(
        initialYears = YearRange.fromDefault(YearRange.DEFAULT),
        id = id,
        caption = title
    )

    /**
     * lastSnapshot is not changed here; it only moves when updateUiState adopts a state, so
     * repeated clicks publish again until then.
     */
    fun onApplyFiltersClicked() {
        val currentState = uiStateFlow.value
        val snapshot = currentState.toSnapshot()
        if (lastSnapshot == snapshot) return

        uiStateFlow.update {
            it.copy(isApplyButtonEnabled = false)
        }
        viewModelScope.launch {
            appliedSnapshotState.value = snapshot
        }
    }

    /**
     * Rebuilds the state from the listed fields; any field not passed, such as
     * selectedCategoryIndex, goes back to its constructor default. changesTracker is not touched.
     */
    fun resetFilterCount() {
        uiStateFlow.update {
            FilterUiState(
                header = it.header,
                categories = it.categories,
                isApplyButtonEnabled = it.isApplyButtonEnabled,
                isClearAllButtonEnabled = it.isClearAllButtonEnabled,
                mediaTypeSelection = it.mediaTypeSelection
            )
        }
    }

    /**
     * Compares the applied flag (currentState) with the shown one (uiState). For example, with
     * applied and shown both false, selecting true adds 1, and a later false equals the applied
     * value and takes 1 away. The shown header itself is not changed here.
     */
    fun notifyFlagAChanged(isSelected: Boolean) {
        val premium = uiState.value.header
        val currentPremium = currentState.header

        when {
            currentPremium.flagA == premium.flagA && isSelected != currentPremium.flagA -> {
                changesTracker.increment(1)
            }
            isSelected == currentPremium.flagA -> {
                changesTracker.decrement(1)
            }
        }
    }

    /**
     * Same counting as notifyFlagAChanged, applied to flagB.
     */
    fun notifyFlagBChanged(isSelected: Boolean) {
        val premium = uiState.value.header
        val currentPremium = currentState.header

        when {
            currentPremium.flagB == premium.flagB && isSelected != currentPremium.flagB -> {
                changesTracker.increment(1)
            }
            isSelected == currentPremium.flagB -> {
                changesTracker.decrement(1)
            }
        }
    }

    /**
     * An equal state is ignored. A non-null state becomes the applied state and lastSnapshot. The
     * published copy gets a copied header and a copy() of each category, Clear all follows
     * hasActiveFilters, and isApplyButtonEnabled takes its default. A null state triggers the load
     * only while no categories exist.
     */
    fun updateUiState(uiState: FilterUiState?) {
        if (currentState == uiState) return
        if (uiState != null) {
            currentState = uiState
            lastSnapshot = uiState.toSnapshot()
            uiStateFlow.value = FilterUiState(
                header = uiState.header.copy(),
                categories = uiState.categories.map { it.copy() }.toImmutableList(),
                isClearAllButtonEnabled = uiState.hasActiveFilters(),
                selectedCategoryIndex = uiState.selectedCategoryIndex,
                mediaTypeSelection = uiState.mediaTypeSelection
            )
        } else if (this.uiState.value.categories.isEmpty()) {   //Initiate filters
            // Only the categories are replaced, through update, so other fields changed while
            // loading are kept.
            viewModelScope.launch {
                val filterMenus = getFilterMenuUiModels() ?: return@launch
                val childUiState = getFilterCategoryUiStates(filterMenus)
                uiStateFlow.update {
                    it.copy(categories = childUiState)
                }
            }
        }
    }

    /**
     * Apply is enabled only by a positive net count, so undoing every edit back to the applied
     * values disables it again.
     */
    fun refreshHasSelections() {
        val hasAnySelection = changesTracker.getCount() > 0
        uiStateFlow.update {
            it.copy(
                isApplyButtonEnabled = hasAnySelection,
                isClearAllButtonEnabled = uiState.value.hasActiveFilters()
            )
        }
    }

    /**
     * Flags and media types are restored through their handlers before the state is replaced,
     * because those handlers compare against the shown state and update the counter. The final
     * state keeps only the categories and the open index; header and media type take their
     * defaults.
     */
    fun clearAllFilters() {
        viewModelScope.launch {
            val currentFlags = uiState.value.header

            if (currentFlags.flagA != initialFlags.flagA)
                notifyFlagAChanged(initialFlags.flagA)

            if (currentFlags.flagB != initialFlags.flagB)
                notifyFlagBChanged(initialFlags.flagB)

            val mediaTypes = uiState.value.mediaTypeSelection
            // Each of these calls refreshes the buttons, and the final update then recomputes
            // Apply from the count.
            if (mediaTypes.isMoviesChecked) onFilterMoviesClicked(false)
            if (mediaTypes.isSeriesChecked) onFilterSeriesClicked(false)

            uiStateFlow.update {
                // Categories are cleared in place with the tracker, so each removed selection is
                // reflected in the count read just below.
                it.categories.forEach {
                    it.clearSelections(changesTracker)
                }
                FilterUiState(
                    categories = it.categories,
                    isApplyButtonEnabled = changesTracker.getCount() > 0,
                    selectedCategoryIndex = it.selectedCategoryIndex
                )
            }
        }
    }

    /** Opens the category at index, or closes it when it is already open. */
    fun onCategoryClicked(index: Int) {
        uiStateFlow.update {
            // For example, with index 2 open, clicking 2 gives -1 (none open) and clicking 3 gives
            // 3.
            it.copy(selectedCategoryIndex = if (it.selectedCategoryIndex == index) -1 else index)
        }
    }

    /** Clears the picks of one category; the tracker counts the change as the others do. */
    fun onClearSelectedFiltersInCategoryClicked(category: FilterCategoryUiState.CheckList) {
        category.clearSelections(changesTracker)
        refreshHasSelections()
    }

    /**
     * Whether a check-list category lists the user's picks above its items. Open so a screen
     * variant can leave the list out.
     */
    open fun shouldShowUserSelectedList(): Boolean = true

    /** Toggles filterItem in the category at index; the tracker counts the change. */
    fun onFilterInCategoryClicked(index: Int, filterItem: FilterItem) {
        // Returns silently when the index is out of range or the category is not a
        // FilterItemSource.
        val category = uiStateFlow.value.categories.getOrNull(index) as? FilterItemSource ?: return
        category.attachCounter(filterItem, changesTracker)
        refreshHasSelections()
    }

    fun onFilterMoviesClicked(isSelected: Boolean) {
        // Counts before the update, because trackMediaTypeChange needs the shown value from before
        // this click.
        trackMediaTypeChange(
            currentState.mediaTypeSelection.isMoviesChecked,
            uiState.value.mediaTypeSelection.isMoviesChecked,
            isSelected
        )
        uiStateFlow.update {
            it.copy(mediaTypeSelection = it.mediaTypeSelection.copy(isMoviesChecked = isSelected))
        }
        refreshHasSelections()
    }

    fun onFilterSeriesClicked(isSelected: Boolean) {
        // Same order as for movies: count first, then change the shown value.
        trackMediaTypeChange(
            currentState.mediaTypeSelection.isSeriesChecked,
            uiState.value.mediaTypeSelection.isSeriesChecked,
            isSelected
        )
        uiStateFlow.update {
            it.copy(mediaTypeSelection = it.mediaTypeSelection.copy(isSeriesChecked = isSelected))
        }
        refreshHasSelections()
    }

    /** A move away from the applied value counts as a change, a move back to it undoes one. */
    private fun trackMediaTypeChange(applied: Boolean, shown: Boolean, isSelected: Boolean) {
        // A click that repeats the shown value is ignored, so it cannot count twice. For example,
        // with applied false and shown false, true adds 1; then, with shown true, false equals the
        // applied value and takes 1 away.
        if (shown == isSelected) return
        if (isSelected != applied) changesTracker.increment(1) else changesTracker.decrement(1)
    }

    /** Sets the production-year range picked in the year editor. */
    fun onProductionYearsSelected(
        category: FilterCategoryUiState.ProductionYear,
        fromYear: Int,
        toYear: Int
    ) {
        // A new handler is built for each call, with this view model and the category.
        YearRangeChangeHandler(this, category).invoke(fromYear, toYear)
    }

    /** Puts the category's range back to the full one. */
    fun resetProductionYears(category: FilterCategoryUiState.ProductionYear) {
        category.clearSelections(changesTracker)
        refreshHasSelections()
    }

    /** The year editor closed: the apply and clear-all buttons follow the range it left. */
    fun onProductionYearDismissed() {
        refreshHasSelections()
    }
}
