/*
 * Maps each age-range UI result to a Boolean for the wrapped collector. A Success gives true only
 * when the selected age's value lies within the view model's age range bounds. Any other result
 * falls back to the current profile's kid flag, or false when there is no profile.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced

import kotlinx.coroutines.flow.FlowCollector
import app.model2.UiResult
import model.isSuccess
import app.state.AgeRangeUiState

class AdvancedSettingsViewModelGetIsKidsProfileFlowMap2<T>(
    private val collector: FlowCollector<Boolean>,
    private val viewModel: AdvancedSettingsViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        val uiResult = value as UiResult<AgeRangeUiState>
        collector.emit(
            if (uiResult.isSuccess()) {
                val selectedAge = (uiResult as UiResult.Success<AgeRangeUiState>).data.selectedAge()

                // The bounds are read only when a value arrives, so changing them alone emits
                // nothing.
                val activeRange = viewModel.ageRangeBounds.value
                val selectedValue = selectedAge?.value
                selectedValue != null && activeRange.contains(selectedValue)
            } else {
                viewModel.getCurrentProfile()?.isKid ?: false
            }
        )
    }
}
