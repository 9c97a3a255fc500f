/*
 * Feeds each list from the failed-work flow to handleFailedWorkInfo. collectLatest cancels an
 * unfinished pass when a newer list arrives.
 */
package com.lanlania.garlador.mobile.appdownload.kids

import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal fun DownloadListKidsViewModel.collectFailedWorkInfo(failedWorkInfo: Flow<List<WorkInfo>?>) {
    viewModelScope.launch {
        failedWorkInfo.collectLatest { value ->
            handleFailedWorkInfo(value)
        }
    }
}
