/*
 * Forwards every list from the running-work flow, null included, to
 * collectRunningWorkInfoCollector.
 */
package com.lanlania.garlador.mobile.appdownload.kids

import androidx.work.WorkInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun collectRunningWorkInfo(
    runningWorkInfo: Flow<List<WorkInfo>?>,
    model: DownloadListKidsViewModel,
) {
    // A newer emission cancels an unfinished collector call for the previous list.
    runningWorkInfo.collectLatest {
        collectRunningWorkInfoCollector(
            list = it,
            model = model,
        )
    }
}
