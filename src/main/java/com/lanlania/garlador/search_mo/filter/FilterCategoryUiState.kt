/*
 * Holds the editable UI state of each filter category as one of three sealed variants: a
 * production-year range, a multi-select check list and a single-select radio group. Each variant
 * keeps its values in Compose snapshot state, so derived states such as hasSelectionsState or
 * selectedItemsText update their readers when a selection changes. Edits go through updateYears,
 * attachCounter or clearSelections. These also move a shared Counter up or down, depending on
 * whether the new selection differs from the one the category was created with. copy() builds a
 * fresh category whose starting point is the current selection.
 */
package com.lanlania.garlador.search_mo.filter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import model.FilterItem
import model.YearRange

sealed class FilterCategoryUiState {
    /**
     * Used as the lazy list item key in FilterListContent, so categories shown together need
     * distinct ids.
     */
    abstract fun key(): Long

    abstract fun copy(): FilterCategoryUiState

    abstract fun typeName(): String

    abstract fun hasSelections(): Boolean

    /**
     * Returns the category to its empty or default selection and reports the resulting change to
     * changesTracker.
     */
    abstract fun clearSelections(changesTracker: Counter)

    /**
     * Year range category. initialYears is the range it opened with and is the reference point for
     * change counting. defaultYears is the range that clearSelections returns to.
     */
    class ProductionYear(
        initialYears: YearRange,
        val id: Long,
        val caption: String,
    ) : FilterCategoryUiState() {
        val initialYears: YearRange = initialYears
        val defaultYears: YearRange = YearRange.fromDefault(YearRange.DEFAULT)
        private val yearsState: MutableState<YearRange> = mutableStateOf(initialYears)

        // Compares against defaultYears, not initialYears, so a category opened with a non-default
        // range counts as selected from the start. The lambda runs lazily on first read, after
        // flagState below has been initialized.
        val hasSelectionsState = derivedStateOf { 
            isFlagged() || defaultYears != years() 
        }

        private val flagState: MutableState<Boolean> = mutableStateOf(false)

        // These bounds follow the current range: minLimit is its lower year and maxLimit its upper
        // year. YearRangeChangeHandler clamps against them so the lower year never passes the
        // upper one.
        val minLimit = derivedStateOf { years().minYear }
        val maxLimit = derivedStateOf { years().maxYear }

        fun years(): YearRange = yearsState.value

        fun isFlagged(): Boolean = flagState.value

        // The counter goes up only when moving away from initialYears, not between two ranges that
        // both differ from it. It goes down when returning to initialYears. An equal value leaves it
        // untouched, and the write then does not notify observers.
        fun updateYears(value: YearRange, changesTracker: Counter) {
            if (years() != value) {
                val isInit = initialYears == value

                // Example: initialYears 2000–2020 and current 2000–2020. Moving to 2005–2020
                // increments, then 2005–2010 leaves the count alone, and going back to 2000–2020
                // decrements.
                if (initialYears == years() && !isInit) {
                    changesTracker.increment(1)
                } else if (isInit) {
                    changesTracker.decrement(1)
                }
            }
            yearsState.value = value
        }

        override fun key(): Long = id

        override fun typeName(): String = "ProduceYear"

        override fun hasSelections(): Boolean = hasSelectionsState.value

        override fun clearSelections(changesTracker: Counter) {
            // Resets to defaultYears, which may differ from initialYears. For a category opened at
            // a non-default range and still unchanged, clearing therefore counts as one new change
            // (increment) rather than a return.
            if (years() != defaultYears) {
                updateYears(defaultYears, changesTracker)
            }
        }

        // The copy's initialYears is the current range, so its change counting starts from now.
        // Its flag is not carried over and starts as false.
        override fun copy(): FilterCategoryUiState {
            return ProductionYear(
                initialYears = years(),
                id = id,
                caption = caption
            )
        }

        // Equality follows the current, mutable range and flag, not initialYears, so two instances
        // can stop being equal after one of them is edited.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != this.javaClass) return false
            
            other as ProductionYear
            
            if (id != other.id) return false
            if (caption != other.caption) return false
            if (defaultYears != other.defaultYears) return false
            if (years() != other.years()) return false
            if (isFlagged() != other.isFlagged()) return false
            
            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + caption.hashCode()
            result = 31 * result + defaultYears.hashCode()
            result = 31 * result + years().hashCode()
            result = 31 * result + isFlagged().hashCode()
            return result
        }
    }

    /**
     * Multi-select category. allItems is the full list, visibleItems is the part matching
     * searchQuery, and selectedItems holds the picked items. attachCounter and clearSelections
     * keep all three in step.
     */
    class CheckList(
        availableFilters: List<FilterItem>,
        val id: Long,
        val caption: String,
        val position: Int,
        val maxCount: Int = 0,
        val isExpanded:Boolean=true
    ) : FilterCategoryUiState(), FilterItemSource {

        private val allItems: MutableList<FilterItem> = availableFilters.toMutableList()
        val visibleItems = availableFilters.toMutableStateList()
         /**
          * Seeded from the incoming items already flagged isSelected. initialSelectedIds then
          * freezes their ids as the reference for change counting.
          */
         val selectedItems = availableFilters.filterTo(SnapshotStateList()) { it.isSelected }
        val initialSelectedIds = selectedItems.mapTo(HashSet()) { it.id }
        val hasSelectionsState = derivedStateOf { selectedItems.isNotEmpty() }

        /** The titles of the picked items, comma-separated, as the category's subtitle. */
        val selectedItemsText = derivedStateOf { selectedItems.joinToString(", ") { it.title } }

        /**
         * Returns a new list, so later toggles do not alter what the caller received.
         */
        override fun getItems(): List<FilterItem> {
            return selectedItems.toList()
        }

        /**
         * Toggles the given item. It is located with indexOf, so it must equal the stored entry.
         * When it is not found, no list changes and the counter is left alone.
         */
        override fun attachCounter(
            newFilterItem: FilterItem,
            changesTracker: Counter,
        ) {
            val oldFilterItem = allItems.indexOf(newFilterItem)
            if (oldFilterItem >= 0) {
                val isSelected = newFilterItem.isSelected
                val newItem = newFilterItem.copy(isSelected = !isSelected)
                allItems[oldFilterItem] = newItem
                var index = oldFilterItem
                // When expanded and the visible list differs in size from allItems (for example
                // while a search is active), positions no longer line up. The item is then looked
                // up again in visibleItems and skipped if hidden. Otherwise the allItems index is
                // reused directly.
                if (isExpanded && visibleItems.size != allItems.size) {
                    index = visibleItems.indexOf(newFilterItem)
                    if (index > -1) {
                        visibleItems[index] = newItem
                    }
                } else {
                    visibleItems[index] = newItem
                }
                // Adds the toggled copy, or removes the entry equal to the item as it was before
                // toggling.
                if (!isSelected)
                    selectedItems.add(newItem)
                else {
                    selectedItems.remove(newFilterItem)
                }

                // Each toggle moves the counter by one. It goes up when the item's new state
                // differs from its starting state and down when it returns to it. Example: item 7
                // starts unselected, so selecting it increments and unselecting it again
                // decrements.
                if (initialSelectedIds.contains(newItem.id) != newItem.isSelected) {
                    changesTracker.increment(1)
                } else {
                    changesTracker.decrement(1)
                }
            }
        }

        override fun clearSelections(changesTracker: Counter) {
            if (selectedItems.isNotEmpty()) {
                // it is the number of selected items that were selected from the start. Example: 3
                // selected, 1 of them initial, gives decrement(2) and increment(1). Picks added
                // since opening are withdrawn as changes, and clearing an initial pick counts as a
                // new change.
                selectedItems.toList().count { initialSelectedIds.contains(it.id) }.let {
                    changesTracker.decrement(selectedItems.size - it)
                    changesTracker.increment(it)
                }

                // Empties both observable lists, rewrites allItems with every flag off, then
                // rebuilds visibleItems so the current searchQuery still applies.
                selectedItems.clear()
                visibleItems.clear()
                val itemsIterator = allItems.listIterator()
                while (itemsIterator.hasNext()) {
                    val currentItem = itemsIterator.next()
                    if (currentItem.isSelected) {
                        itemsIterator.set(currentItem.copy(isSelected = false))
                    }
                }
                refreshVisibleItems()
            }
        }


        /**
         * visibleItems does not follow this value on its own; refreshVisibleItems must be called
         * after it changes.
         */
        val searchQuery: MutableState<String> = mutableStateOf("")

        fun refreshVisibleItems() {
            visibleItems.clear()

            // An empty query shows every item.
            if (searchQuery.value.isEmpty()) {
                visibleItems.addAll(allItems)
            } else {
                visibleItems.addAll(
                    allItems.filter {
                        // Case-sensitive substring match on the title: "ab" does not match "AB".
                        it.title.contains(searchQuery.value, ignoreCase = false)
                    }
                )
            }
        }
        override fun key(): Long {
            return id
        }

        override fun typeName(): String = "CheckList"

        override fun hasSelections(): Boolean = selectedItems.isNotEmpty()

        /**
         * The copy starts from allItems with their current flags, so its selectedItems and
         * initialSelectedIds reflect today's picks. Its searchQuery starts empty and its
         * visibleItems holds every item.
         */
        override fun copy(): FilterCategoryUiState {
            return CheckList(
                availableFilters = allItems,
                id = id,
                caption = caption,
                position = position,
                maxCount = maxCount,
                isExpanded = isExpanded
            )
        }

        /**
         * Ignores searchQuery, visibleItems and selectedItems. Only the settings and allItems,
         * including each item's flag, are compared.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != this.javaClass) return false
            
            other as CheckList
            
            if (id != other.id) return false
            if (caption != other.caption) return false
            if (position != other.position) return false
            if (maxCount != other.maxCount) return false
            if (isExpanded != other.isExpanded) return false
            if (allItems != other.allItems) return false
            
            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + caption.hashCode()
            result = 31 * result + position
            result = 31 * result + maxCount
            result = 31 * result + isExpanded.hashCode()
            result = 31 * result + allItems.hashCode()
            return result
        }
    }

    /**
     * Single-select category in which index 0 is the "no choice" entry: having it selected does
     * not count as a selection. selectedIndex is -1 only when nothing is selected and the list is
     * empty.
     */
    class RadioGroup(
        val filters: SnapshotStateList<FilterItem>,
        val id: Long,
        val caption: String,
    ) : FilterCategoryUiState(), FilterItemSource {
        // Falls back to selecting the first item when nothing is selected yet
        var selectedIndex: Int = filters
            .indexOfFirst { it.isSelected }
            .let {
                // With an empty list setItemSelected refuses, so the index stays -1. Otherwise the
                // flag is written into item 0 of the passed list during construction.
                if (it <= -1 && setItemSelected(0, true))
                    0
                else
                    it
            }

        /**
         * Frozen starting index used by trackChange. changesTracker is set only for the length of
         * an attachCounter call, but stays set after clearSelections.
         */
        val initialIndex = selectedIndex
        private var changesTracker: Counter? = null
        val selectedState = derivedStateOf { hasSelections() }

        /** The title of the picked item when it is not the first (the "no choice") one. */
        val selectedItemsText = derivedStateOf {
            filters.filterIndexed { index, item -> index != 0 && item.isSelected }.joinToString(", ") { it.title }
        }

        override fun attachCounter(
            newFilterItem: FilterItem,
            changesTracker: Counter,
        ) {
            this.changesTracker = changesTracker

            // Reselecting the current item does nothing. An item not found in filters yields -1,
            // which setItemSelected rejects, so nothing changes.
            if (selectedIndex <= -1 || filters[selectedIndex] != newFilterItem) {
                val newIndex = filters.indexOf(newFilterItem)

                if (setItemSelected(newIndex, true)) {
                    // trackChange must run before selectedIndex is reassigned, because it compares
                    // the old index with initialIndex. The new item is flagged before the old one
                    // is cleared.
                    trackChange(newIndex)
                    setItemSelected(selectedIndex, false)
                    selectedIndex = newIndex
                    val selectedItem = filters[selectedIndex]
                }
            }

            this.changesTracker = null
        }

        override fun clearSelections(changesTracker: Counter) {
            if (this.changesTracker != changesTracker)
                this.changesTracker = changesTracker

            // Moves the selection back to item 0: it counts the change, clears the current flag,
            // then flags item 0. With an empty list every write is refused and selectedIndex stays
            // -1.
            if (selectedIndex != 0) {
                trackChange(0)
                setItemSelected(selectedIndex, false)


                selectedIndex = -1

                if (setItemSelected(0, true)) {

                    selectedIndex = 0
                }
            }
        }

        override fun getItems(): List<FilterItem> {
            return if (hasSelections()) {
                listOf(filters[selectedIndex])
            } else emptyList()
        }

        /**
         * Counts +1 when leaving the starting index for another one and -1 when coming back to it.
         * Moving between two other indices changes nothing. Example: initialIndex 2, then 2→4
         * increments, 4→5 no change, 5→2 decrements. Without a tracker it does nothing.
         */
        private fun trackChange(newIndex: Int) {
            val changesTracker = changesTracker ?: return

            val isInit = initialIndex == selectedIndex
            val isNew = newIndex != initialIndex

            if (isInit && isNew) {
                changesTracker.increment(1)
            } else if (!isNew) {
                changesTracker.decrement(1)
            }
        }

        /**
         * Replaces the entry with a copy carrying the new flag, which notifies readers of the
         * snapshot list. It returns false for a negative index or an empty list, so callers can
         * tell whether anything was written.
         */
        private fun setItemSelected(index: Int, isSelected: Boolean): Boolean {
            if (index > -1 && !filters.isEmpty()) {
                filters[index] = filters[index].copy(isSelected = isSelected)

                return true
            }

            return false
        }


        override fun key(): Long {
            return id
        }

        override fun typeName(): String = "RadioGroup"

        /**
         * Both 0 (the "no choice" entry) and -1 (empty list) mean no selection.
         */
        override fun hasSelections(): Boolean = selectedIndex != 0 && selectedIndex > -1

        /**
         * The copy derives its selected index from the current flags, which makes the current pick
         * its initialIndex.
         */
        override fun copy(): FilterCategoryUiState {
            return RadioGroup(
                filters = filters.toMutableStateList(),
                id = id,
                caption = caption
            )
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != this.javaClass) return false
            
            other as RadioGroup
            
            if (id != other.id) return false
            if (caption != other.caption) return false
            if (selectedIndex != other.selectedIndex) return false
            if (initialIndex != other.initialIndex) return false
            if (changesTracker != other.changesTracker) return false
            
            if (filters === other.filters) return true
            if (filters.size != other.filters.size) return false
            // After the size check, filters are compared as sets, so item order is ignored.
            if (!filters.toSet().containsAll(other.filters)) return false
            
            return true
        }

        override fun hashCode(): Int {
            var result = filters.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + caption.hashCode()
            result = 31 * result + selectedIndex
            result = 31 * result + initialIndex
            result = 31 * result + (changesTracker?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "RadioGroup(filters=$filters, id=$id, caption=$caption)"
        }
    }
}
