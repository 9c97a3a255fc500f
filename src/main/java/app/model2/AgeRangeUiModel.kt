/*
 * Describes an age range for display; every field has a default, with -1 for id and value.
 */
package app.model2

data class AgeRangeUiModel(
    val id: Int = -1,
    val value: Int = -1,
    val caption: String = "",
    val description: String = "",
    val isKid: Boolean = false
)
