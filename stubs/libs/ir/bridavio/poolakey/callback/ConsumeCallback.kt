// Stand-in for Poolakey's ConsumeCallback (see ir.bridavio.poolakey.Payment): holds the success
// and failure listeners a consumeProduct caller registers.
package ir.bridavio.poolakey.callback

class ConsumeCallback {

    internal var consumeSucceed: () -> Unit = {}
        private set

    internal var consumeFailed: (Throwable) -> Unit = {}
        private set

    fun consumeSucceed(block: () -> Unit) {
        consumeSucceed = block
    }

    fun consumeFailed(block: (Throwable) -> Unit) {
        consumeFailed = block
    }
}
