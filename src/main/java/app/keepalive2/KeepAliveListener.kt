package app.keepalive2

/**
 * Receives transfer, network, status, error and session-end events from a keep-alive session.
 */
interface KeepAliveListener {
  fun onBytesTransferred(sent: Long, received: Long)
  fun onNetworkChanged(timestamp: Long, network: String)
  fun onError(message: String, timestamp: Long, error: Throwable, duration: Long)
  fun onStatusChanged(timestamp: Long, status: String)
  fun onSessionEnded(duration: Long, startTime: Long, endTime: String)
}
