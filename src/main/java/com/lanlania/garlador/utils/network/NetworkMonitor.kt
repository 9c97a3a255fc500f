package com.lanlania.garlador.utils.network

import kotlinx.coroutines.flow.Flow

/**
 * Utility for reporting app connectivity status
 */
interface NetworkMonitor {
    /**
     * Emits whether the app currently has internet; false means offline.
     */
    val isOnline: Flow<Boolean>
}
