package model

/**
 * The applied state of the filter screen; two snapshots with the same picks compare equal.
 */
data class FilterSnapshot(
    val yearRange: YearRange = YearRange.fromDefault(YearRange.DEFAULT),
    val selectedItems: Set<FilterItem> = emptySet(),
    val isFree: Boolean = false,
    val isClub: Boolean = false,
    val mediaTypeSelection: MediaTypeSelection = MediaTypeSelection()
)
