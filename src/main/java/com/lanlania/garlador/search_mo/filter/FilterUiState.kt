package com.lanlania.garlador.search_mo.filter

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import model.FilterHeader
import model.MediaTypeSelection

/**
 * Data class representing the UI state of the filters for Compose UI.
 *
 * @property header Filter header information
 * @property categories List of all filter categories
 * @property isApplyButtonEnabled Whether the filter apply button is enabled
 * @property isClearAllButtonEnabled Whether the clear all button is enabled
 * @property selectedCategoryIndex Index of the currently selected category in UI (0-based index, -1 by default)
 * @property mediaTypeSelection The content types (movies, series) picked
 *
 */
data class FilterUiState(
    val header: FilterHeader = FilterHeader(
        false,
        false
    ),
    val categories: ImmutableList<FilterCategoryUiState> = persistentListOf(),
    val isApplyButtonEnabled: Boolean = false,
    val isClearAllButtonEnabled: Boolean = false,
    val selectedCategoryIndex: Int = -1,
    val mediaTypeSelection: MediaTypeSelection = MediaTypeSelection()
)
