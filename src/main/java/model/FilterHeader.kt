package model

/** The two switches above the filter categories: flagA is "free", flagB is "premium". */
data class FilterHeader(
    val flagA: Boolean,
    val flagB: Boolean
)
