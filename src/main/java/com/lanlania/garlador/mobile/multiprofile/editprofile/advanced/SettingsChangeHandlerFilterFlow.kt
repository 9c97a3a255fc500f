/*
 * Cold flow that, on each collect, subscribes to the given StateFlow and forwards only successful
 * Resources to the caller through a SettingsChangeHandlerFilterCollector.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import app.model2.AdvancedSettingsUiModel
import model.Resource

internal class SettingsChangeHandlerFilterFlow(
    private val source: StateFlow<Resource<AdvancedSettingsUiModel>>
) : Flow<Resource<AdvancedSettingsUiModel>> {

    override suspend fun collect(collector: FlowCollector<Resource<AdvancedSettingsUiModel>>) {
        // Collecting a StateFlow never completes, so this call suspends until it is cancelled.
        source.collect(SettingsChangeHandlerFilterCollector(collector))
    }
}
