/*
 * Turns each profile Resource into a KidsTimeLimitUiState stored in model.settingsState. The three
 * time fields are normalised only for a successful kid profile; every other result resets the
 * state to its defaults.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced

import kotlinx.coroutines.flow.FlowCollector
import app.model2.AdvancedSettingsUiModel
import model.Resource
import model.isSuccess
import app.state.KidsTimeLimitUiState

internal class KidsTimeLimitUiStateCollector(
    private val model: AdvancedSettingsViewModel
) : FlowCollector<Resource<AdvancedSettingsUiModel>> {

    override suspend fun emit(value: Resource<AdvancedSettingsUiModel>) {
        updateUiState(model, value)
    }
}

private fun updateUiState(
    model: AdvancedSettingsViewModel,
    result: Resource<AdvancedSettingsUiModel>
) {
    // isSuccess is checked first, so the cast to Resource.Success runs only when it is true. A
    // successful profile with isKid false also falls through to the default state.
    model.settingsState.value = if (
        result.isSuccess && (result as Resource.Success).data.isKid
    ) {
        result.data.run {
            KidsTimeLimitUiState(
                dailyLimit = AdvancedSettingsViewModel.normalizeTimeText(dailyLimit),
                durationLimitStart = AdvancedSettingsViewModel.normalizeTimeText(durationLimitStart),
                durationLimitEnd = AdvancedSettingsViewModel.normalizeTimeText(durationLimitEnd)
            )
        }
    } else {
        KidsTimeLimitUiState()
    }
}
