/*
 * Tracks the networks reported as available and pushes an online flag into the producer's channel.
 * The flag stays true until the last tracked network is lost.
 */
package com.lanlania.garlador.utils.network

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.ProducerScope

class NetworkAvailabilityCallback(
    private val producerScope: ProducerScope<Boolean>,
) : ConnectivityManager.NetworkCallback() {

    private val activeNetworks = mutableSetOf<Network>()

    override fun onAvailable(network: Network) {
        activeNetworks.add(network)
        producerScope.channel.trySend(true)
    }

    override fun onLost(network: Network) {
        activeNetworks.remove(network)
        // With two networks available, losing one still sends true; losing both sends false.
        producerScope.channel.trySend(activeNetworks.isNotEmpty())
    }
}
