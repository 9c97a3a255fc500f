/*
 * Filtering stage for profile Resources: values whose isSuccess is false are dropped, and
 * successful ones go on to the downstream collector unchanged.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced

import kotlinx.coroutines.flow.FlowCollector
import app.model2.AdvancedSettingsUiModel
import model.Resource
import model.isSuccess

internal class SettingsChangeHandlerFilterCollector(
    private val downstream: FlowCollector<Resource<AdvancedSettingsUiModel>>
) : FlowCollector<Resource<AdvancedSettingsUiModel>> {

    override suspend fun emit(value: Resource<AdvancedSettingsUiModel>) {
        if (value.isSuccess) downstream.emit(value)
    }
}
