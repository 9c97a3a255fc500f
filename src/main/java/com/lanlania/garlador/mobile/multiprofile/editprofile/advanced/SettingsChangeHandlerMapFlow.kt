/*
 * Chains the filter stage to the mapping stage. Collecting it collects
 * SettingsChangeHandlerFilterFlow and gives the caller each successful Resource's
 * AdvancedSettingsUiModel.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model2.AdvancedSettingsUiModel

internal class SettingsChangeHandlerMapFlow(
    private val source: SettingsChangeHandlerFilterFlow
) : Flow<AdvancedSettingsUiModel> {

    override suspend fun collect(collector: FlowCollector<AdvancedSettingsUiModel>) {
        source.collect(SettingsChangeHandlerMapCollector(collector))
    }
}
