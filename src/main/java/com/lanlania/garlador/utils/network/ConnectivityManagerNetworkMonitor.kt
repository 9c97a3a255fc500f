/*
 * Turns connectivity into a Flow of online flags. Each collector registers its own callback for
 * internet-capable networks and first receives the active network's current state. It then gets
 * updates from the callback and unregisters when collection ends. conflate keeps only the newest
 * flag for slow collectors.
 */
package com.lanlania.garlador.utils.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate

class ConnectivityManagerNetworkMonitor(
    private val context: Context,
) : NetworkMonitor {

    @OptIn(ExperimentalCoroutinesApi::class)
    override val isOnline: Flow<Boolean> = callbackFlow {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)

        // Without a connectivity service, report offline and finish.
        if (connectivityManager == null) {
            channel.trySend(false)
            channel.close()
            return@callbackFlow
        }

        val networkCallback = NetworkAvailabilityCallback(this)

        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        // Registration happens before the initial check, so a change between the check and the
        // first callback is still delivered.
        connectivityManager.registerNetworkCallback(request, networkCallback)

        val capabilities = connectivityManager.activeNetwork?.let { activeNetwork ->
            connectivityManager.getNetworkCapabilities(activeNetwork)
        }

        // No active network, or one without reported capabilities, counts as offline.
        val isInitiallyOnline = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
        channel.trySend(isInitiallyOnline)

        // This suspends until the collector cancels, then removes the callback so it does not
        // outlive the flow.
        awaitClose {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }
    }
        .conflate()
}
