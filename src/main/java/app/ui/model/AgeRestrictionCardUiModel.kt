/*
 * Age-restriction card state; by default the card is hidden and the age is -1.
 */
package app.ui.model

data class AgeRestrictionCardUiModel(
    val isVisible: Boolean = false,
    val ageValue: Int = -1
)
