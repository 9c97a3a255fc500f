/*
 * Forwards each emitted value, as a Long, into the view model's conflated progressRequests
 * channel.
 */
package com.lanlania.garlador.mobile.appdownload.downloadList

import kotlinx.coroutines.flow.FlowCollector

class MediaIdEmitter<T>(
    private val model: DownloadListViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        model.progressRequests.send((value as Number).toLong())
    }
}
