// Stand-in for Poolakey's ConnectionCallback (see ir.bridavio.poolakey.Payment): holds the
// listeners a connect caller registers.
package ir.bridavio.poolakey.callback

class ConnectionCallback {

    internal var connectionSucceed: () -> Unit = {}
        private set

    internal var connectionFailed: (Throwable) -> Unit = {}
        private set

    internal var disconnected: () -> Unit = {}
        private set

    fun connectionSucceed(block: () -> Unit) {
        connectionSucceed = block
    }

    fun connectionFailed(block: (Throwable) -> Unit) {
        connectionFailed = block
    }

    fun disconnected(block: () -> Unit) {
        disconnected = block
    }
}
