/*
 * Reduces one array of combined results to a single age-range UI state and emits it once per
 * array. Slot 0 holds the age-range list, slot 1 the active index range and slot 2 the selected
 * age.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced

import collections.toImmutableList
import kotlinx.coroutines.flow.FlowCollector
import app.model2.AgeRangeUiModel
import app.model2.UiResult
import app.state.AgeRangeUiState

class AdvancedSettingsViewModelGetAgeRangesUiStateFlowCombine3
    : suspend (FlowCollector<UiResult<AgeRangeUiState>>, Array<UiResult<*>?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<UiResult<AgeRangeUiState>>, item: Array<UiResult<*>?>) {
        val result = when {
            // Loading in any slot wins over Failure, so Loading, Failure, Success emits Loading.
            item.any { it is UiResult.Loading } -> UiResult.Loading
            item.any { it is UiResult.Failure } -> {
                // The first Failure is passed on as it is, keeping its contents.
                item.first { it is UiResult.Failure } as UiResult.Failure
            }
            else -> {
                // Missing values fall back to an empty list, its full index range and a default age
                @Suppress("UNCHECKED_CAST")
                val items = ((item[0] as? UiResult.Success<*>)?.data ?: emptyList<AgeRangeUiModel>()) as List<AgeRangeUiModel>
                val activeRange = ((item[1] as? UiResult.Success<*>)?.data ?: items.indices) as IntRange
                val selectedAge = ((item[2] as? UiResult.Success<*>)?.data ?: AgeRangeUiModel()) as AgeRangeUiModel
                // The selected index comes from looking up the selected age's value in the list.
                val selectedIndex = AdvancedSettingsViewModel.indexOfAgeRange(selectedAge.value, items)
                UiResult.Success(AgeRangeUiState(items.toImmutableList(), activeRange, selectedIndex))
            }
        }

        collector.emit(result)
    }
}
