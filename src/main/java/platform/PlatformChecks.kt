package platform

import android.os.Build

object PlatformChecks {
    /**
     * The VPN state is read from NetworkCapabilities of the active network, which needs API 23.
     */
    fun shouldSkipVpnCheck(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.M
}
