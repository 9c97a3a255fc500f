/*
 * Forwards each list from the success-work flow, null included, to
 * collectSuccessWorkInfoCollector.
 */
package com.lanlania.garlador.mobile.appdownload.kids

import androidx.work.WorkInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun collectSuccessWorkInfo(
        successWorkInfo: Flow<List<WorkInfo>?>,
        model: DownloadListKidsViewModel,
    ) {
        // collectLatest drops the in-flight collector call once a newer list arrives.
        successWorkInfo.collectLatest {
            collectSuccessWorkInfoCollector(
                list = it,
                model = model,
            )
        }
    }
