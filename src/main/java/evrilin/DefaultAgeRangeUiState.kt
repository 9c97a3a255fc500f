package evrilin

import app.model2.AgeRangeUiModel
import app.state.AgeRangeUiState
import kotlinx.collections.immutable.persistentListOf

/**
 * The age ranges shown until the server's list arrives: five fixed ages, two for kids, with the
 * third (12) selected.
 */
fun getDefaultAgeRangeUiState(): AgeRangeUiState = AgeRangeUiState(
    ages = persistentListOf(
        AgeRangeUiModel(value = 3, isKid = true, id = 13),
        AgeRangeUiModel(value = 7, isKid = true, id = 13),
        AgeRangeUiModel(value = 12, isKid = false, id = 29),
        AgeRangeUiModel(value = 15, isKid = false, id = 29),
        AgeRangeUiModel(value = 18, isKid = false, id = 29)
    ),
    selectedIndex = 2
)
