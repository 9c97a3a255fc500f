/*
 * Receives unwrapped AdvancedSettingsUiModel values, such as those SettingsChangeHandlerMapFlow
 * emits, and hands each one to model.saveInitialValues.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced

import kotlinx.coroutines.flow.FlowCollector
import app.model2.AdvancedSettingsUiModel

internal class SettingsChangeHandlerCollector(
    private val model: AdvancedSettingsViewModel
) : FlowCollector<AdvancedSettingsUiModel> {

    override suspend fun emit(value: AdvancedSettingsUiModel) {
        model.saveInitialValues(value)
    }
}
