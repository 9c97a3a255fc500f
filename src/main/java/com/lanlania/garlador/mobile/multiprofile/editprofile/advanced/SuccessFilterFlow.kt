/*
 * Turns a settings StateFlow into a Flow of only its successful states; each collection subscribes
 * to the source anew and, like any StateFlow collection, never completes.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced

import app.model2.AdvancedSettingsUiModel
import app.model2.UiResult
import model.isSuccess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/** Passes on only the successful settings states. */
internal class SuccessFilterFlow(
    private val source: StateFlow<UiResult<AdvancedSettingsUiModel>>,
) : Flow<UiResult<AdvancedSettingsUiModel>> {
    override suspend fun collect(
        collector: FlowCollector<UiResult<AdvancedSettingsUiModel>>,
    ) {
        source.collect {
            // Non-success states are dropped, so collectors wait until a success arrives.
            if (it.isSuccess) {
                collector.emit(it)
            }
        }
    }
}
