package app.network2

import connection.ConnectTimeoutPolicy

/**
 * Holds the current connection timeout, taken from [config].
 *
 * @param config The configuration containing the timeout values.
 */
class ConnectTimeoutState(val config: ConnectTimeoutConfig) : ConnectTimeoutPolicy {

    /**
     * The current connection timeout.
     */
    var connectTimeOut: Int = 0

    init {
        applyConfig()
    }

    /**
     * Both reset and init end at the SSL upper bound, so with the default config the timeout is
     * always 120.
     */
    override fun resetConnectTimeOut() {
        connectTimeOut = 0
        applyConfig()
    }

    fun applyConfig() {
        connectTimeOut = config.sslUpperBoundConnTimeOut
    }

    override fun toString(): String = " connectTimeOut : $connectTimeOut"
}
