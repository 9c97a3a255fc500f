package model

/**
 * The content types picked on the filter page. Neither or both picked means all types are searched.
 */
data class MediaTypeSelection(
    val isMoviesChecked: Boolean = false,
    val isSeriesChecked: Boolean = false
)
