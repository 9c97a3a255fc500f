package app.network2

/**
 * Holds the limits for the connection timeouts.
 *
 * @param sslHandshakeTimeOut The SSL handshake timeout.
 * @param sslUpperBoundConnTimeOut The upper bound for the connection timeout when SSL is used.
 * @param upperBoundConnTimeOut The upper bound for the connection timeout.
 */
data class ConnectTimeoutConfig(
    val sslHandshakeTimeOut : Int = 90,
    val sslUpperBoundConnTimeOut : Int = 120,
    val upperBoundConnTimeOut : Int= 60
)
