/*
 * Collects network status changes and toggles the connection-lost state. A brief resolved notice
 * is shown only when the connection returns after a loss.
 */
package com.lanlania.garlador.mobile.appdownload.kids

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

internal suspend fun DownloadListKidsViewModel.listenToConnectionMonitor() {
    networkMonitor.connectionStatus().distinctUntilChanged().collect { isConnected ->
        if (isConnected) {
            if (isConnectionLost) {
                connectionLostState.value = false
                // Launched separately so the 2500 ms delay does not block collecting further
                // status changes.
                viewModelScope.launch {
                    showConnectionResolvedTemporarily()
                }
                isConnectionLost = false
            }
        } else {
            isConnectionLost = true
            connectionLostState.value = true
        }
    }
}
