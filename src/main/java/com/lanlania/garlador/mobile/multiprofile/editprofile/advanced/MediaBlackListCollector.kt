package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced

import app.model2.AdvancedSettingsUiModel
import app.model2.MediaBlackListUiModel
import app.model2.UiResult
import kotlinx.coroutines.flow.FlowCollector

/** Forwards the black list of each successful settings state, skipping states without one. */
internal class MediaBlackListCollector(
    private val collector: FlowCollector<List<MediaBlackListUiModel>>,
) : FlowCollector<UiResult<AdvancedSettingsUiModel>> {
    /**
     * The value must be a Success; any other state makes the cast throw ClassCastException.
     */
    override suspend fun emit(
        value: UiResult<AdvancedSettingsUiModel>,
    ) {
        (value as UiResult.Success<AdvancedSettingsUiModel>).data.mediaBlackList?.let {
            // A null list emits nothing, leaving the previously forwarded list in place.
            collector.emit(it)
        }
    }
}
