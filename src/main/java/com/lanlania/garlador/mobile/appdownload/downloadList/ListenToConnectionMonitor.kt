/*
 * Collects connection changes from the network monitor. Losing the connection sets isBusy and
 * raises the connection-lost flag, and the first reconnect after that clears both.
 */
package com.lanlania.garlador.mobile.appdownload.downloadList

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.f_2
import kotlinx.coroutines.launch

internal suspend fun DownloadListViewModel.listenToConnectionMonitor() {
    f_2.h(networkMonitor.observeConnection()).collect { isConnected ->
        if (isConnected){
            // Because of isBusy, a connected value with no loss before it does nothing.
            if (isBusy){
                mutableConnectionLostFlow.value = false
                // Launched on its own so the 2.5 s refreshing indicator does not hold up
                // collection of later values.
                viewModelScope.launch {
                    mutableRefreshingFlow.value = true
                    delay(2500)
                    mutableRefreshingFlow.value = false
                }
                isBusy = false
            }
        }else{
            isBusy = true
            mutableConnectionLostFlow.value = true
        }
    }
}
