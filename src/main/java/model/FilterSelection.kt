package model

/**
 * The filters a search is run with: the picked items, the production-year range and the two
 * content types of the filter header.
 */
data class FilterSelection(
    val items: List<FilterItem> = emptyList(),
    val yearRange: YearRange = YearRange.DEFAULT,
    val isMovieSelected: Boolean = false,
    val isSeriesSelected: Boolean = false
)
