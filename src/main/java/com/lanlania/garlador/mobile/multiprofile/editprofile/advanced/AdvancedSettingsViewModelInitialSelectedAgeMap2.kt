/*
 * Maps each settings result to a selected-age result and emits it to the wrapped collector.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced

import kotlinx.coroutines.flow.FlowCollector
import app.model2.AdvancedSettingsUiModel
import app.model2.AgeRangeUiModel
import app.model2.UiResult

class AdvancedSettingsViewModelInitialSelectedAgeMap2<T>(
    private val collector: FlowCollector<UiResult<AgeRangeUiModel>>,
    private val viewModel: AdvancedSettingsViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        val settingsResult = value as UiResult<AdvancedSettingsUiModel>
        val uiResult = when (settingsResult) {
            // Loading passes through unchanged, while a Failure is replaced by a new Failure built
            // without arguments, so its original contents are not forwarded.
            UiResult.Loading -> UiResult.Loading
            is UiResult.Failure -> UiResult.Failure()
            is UiResult.Success -> {
                val advancedSettings = settingsResult.data
                val selectedAgeRange = advancedSettings.selectedAge
                // A Success with no selected age is reported as Failure, so downstream sees an age
                // only when one is set.
                if (selectedAgeRange != null) {
                    UiResult.Success(selectedAgeRange)
                } else {
                    UiResult.Failure()
                }
            }
        }
        collector.emit(uiResult)
    }
}
