package network

import android.app.Application
import android.net.ConnectivityManager
import org.koin.core.context.GlobalContext

/** Checks on the device's current network. */
object NetworkChecks {
    /** The connection costs the user no traffic: an unmetered network such as Wi-Fi. */
    fun isConsumptionFree(): Boolean {
        val manager = GlobalContext.get().get<Application>().getSystemService(ConnectivityManager::class.java)
        return manager != null && !manager.isActiveNetworkMetered
    }
}
