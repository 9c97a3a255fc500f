package app.state

import kotlinx.collections.immutable.ImmutableList
import app.model2.AgeRangeUiModel
import kotlinx.collections.immutable.persistentListOf

/**
 * By default activeRange covers every index of ages, and selectedIndex -1 means nothing is
 * selected.
 */
data class AgeRangeUiState(
    val ages: ImmutableList<AgeRangeUiModel> = persistentListOf(),
    val activeRange: IntRange = ages.indices,
    val selectedIndex: Int = -1
) {

    // Null while no age is selected (selectedIndex == -1).
    fun selectedAge() = ages.getOrNull(selectedIndex)

    companion object {
        /** The state before the age ranges are read: no ages, none selected. */
        fun default() = AgeRangeUiState()
    }

}
