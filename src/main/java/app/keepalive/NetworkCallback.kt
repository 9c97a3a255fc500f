/*
 * Turns each network change into a type and a name and hands them to the controller, which may
 * switch the keep-alive search over to that network.
 */
package app.keepalive

import android.net.NetworkInfo
import app.modules.ModuleRegistry
import app.netmonitor.NetworkListener
import app.network3.NetworkState

class NetworkCallback(private val owner: KeepAliveController) : NetworkListener {
    override fun onNetworkChanged(state: NetworkState) {
        synchronized(this) {
            val type = ModuleRegistry.getNetworkType(state.networkInfo)
            val info: NetworkInfo? = state.networkInfo
            // A missing network name (null extra info) falls back to "Unknown"
            val name: String = try {
                // Type 1 is named wifi. A null networkInfo throws at the !! and is caught like any
                // other failure.
                if (1 == ModuleRegistry.getNetworkType(info)) "wifi" else info!!.extraInfo
            } catch (e: Exception) {
                "Unknown"
            }
            KeepAliveController.applyNetwork(owner, type, name)
        }
    }
}
