/*
 * Immutable snapshot of a network's connection, validation, metering and roaming flags, plus the
 * optional platform NetworkInfo.
 */
package app.network3

import android.net.NetworkInfo

data class NetworkState(
    val isConnected: Boolean,
    val isValidated: Boolean,
    val isMetered: Boolean,
    val isNotRoaming: Boolean,
    val netInfo: NetworkInfo?
)
