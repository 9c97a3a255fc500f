/*
 * Wraps a BlackListFilterFlow as a cold flow of MediaBlackListUiModel lists. Each collect starts a
 * new collection of that source, routing its values through a BlackListMapNotNullCollector that
 * wraps the caller's collector.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model2.MediaBlackListUiModel

internal class BlackListMapNotNullFlow(
    private val source: BlackListFilterFlow
) : Flow<List<MediaBlackListUiModel>> {

    override suspend fun collect(collector: FlowCollector<List<MediaBlackListUiModel>>) {
        source.collect(BlackListMapNotNullCollector(collector))
    }
}
