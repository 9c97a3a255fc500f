/*
 * Holds a network's type, name and keep-alive interval in minutes.
 */
package app.keepalive2

data class KeepAliveConfig(val networkType: Int, val networkName: String, val keepAliveMinutes: Int) {
  override fun toString(): String =
    "KeepAlive(networkType=$networkType, networkName=$networkName, keepAliveMinutes=$keepAliveMinutes)"
}
