package model

/**
 * A production-year range. isFiltered marks a range the user has set.
 */
data class YearRange(
    val minYear: Int,
    val maxYear: Int,
    val isFiltered: Boolean = false
) {
    companion object {
        /** The full range the year pickers offer, 1900..2030. */
        val DEFAULT = YearRange(1900, 2030)

        fun fromDefault(default: YearRange): YearRange = default.copy(isFiltered = false)
    }
}
