package app.keepalive2

/**
 * Receives connect, disconnect, connect-failure, subscribe and connection-lost events from a
 * keep-alive session.
 */
interface KeepAliveListener {
  fun onConnectSuccess(timestamp: Long, duration: Long)
  fun onDisconnect(timestamp: Long, reason: String)
  fun onConnectFailure(clientId: String, timestamp: Long, exception: Throwable, duration: Long)
  fun onConnectionLost(timestamp: Long, reason: String)
  fun onSubscribeSuccess(timestamp: Long, duration: Long, topic: String)
}
