/*
 * Exposes the settings state flow as a flow of selected-age results. Each collection collects the
 * source and passes every settings value through a mapping collector to the caller's collector.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import app.model2.AdvancedSettingsUiModel
import app.model2.AgeRangeUiModel
import app.model2.UiResult

class AdvancedSettingsViewModelInitialSelectedAgeMap1(
    private val source: StateFlow<UiResult<AdvancedSettingsUiModel>>,
    private val viewModel: AdvancedSettingsViewModel,
) : Flow<UiResult<AgeRangeUiModel>> {
    override suspend fun collect(collector: FlowCollector<UiResult<AgeRangeUiModel>>) {
        val safeCollector = AdvancedSettingsViewModelInitialSelectedAgeMap2<Any?>(collector, viewModel)
        source.collect(safeCollector)
    }
}
