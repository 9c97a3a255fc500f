/*
 * Mapping stage that unwraps each Resource.Success to its AdvancedSettingsUiModel data.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced

import kotlinx.coroutines.flow.FlowCollector
import app.model2.AdvancedSettingsUiModel
import model.Resource

internal class SettingsChangeHandlerMapCollector(
    private val downstream: FlowCollector<AdvancedSettingsUiModel>
) : FlowCollector<Resource<AdvancedSettingsUiModel>> {

    override suspend fun emit(value: Resource<AdvancedSettingsUiModel>) {
        // The cast requires an upstream filter to pass only successful values; any other Resource
        // would throw ClassCastException.
        downstream.emit((value as Resource.Success).data)
    }
}
