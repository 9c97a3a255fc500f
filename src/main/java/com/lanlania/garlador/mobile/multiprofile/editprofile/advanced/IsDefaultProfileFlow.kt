package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced

import app.model2.AdvancedSettingsUiModel
import app.model2.UiResult
import model.isSuccess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/** Maps the settings state to whether the profile is the default one; anything but a success counts as false. */
internal class IsDefaultProfileFlow(
    private val source: StateFlow<UiResult<AdvancedSettingsUiModel>>,
) : Flow<Boolean> {
    override suspend fun collect(
        collector: FlowCollector<Boolean>,
    ) {
        // StateFlow collection never completes, so this only ends when the collecting coroutine is
        // cancelled.
        source.collect {
            collector.emit(
                if (it.isSuccess) {
                    (it as UiResult.Success<AdvancedSettingsUiModel>).data.isDefault
                } else {
                    // Non-success states emit false instead of keeping the last known value.
                    false
                },
            )
        }
    }
}
