/*
 * Holds the current connection state for reads from any thread, starting as the shared
 * Disconnected.DEFAULT.
 */
package mqtt2

object ConnectionHolder {
  @Volatile var current: ConnectionState2 = ConnectionState2.Disconnected.DEFAULT
}
