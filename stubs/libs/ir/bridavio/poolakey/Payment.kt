// Stand-in for the Bazaar in-app billing client (Poolakey) Payment, which Maven Central does not
// serve. There is no store to talk to here: every operation reports the billing service as
// unavailable, so nothing is ever bought or consumed.
package ir.bridavio.poolakey

import android.content.Context
import ir.bridavio.poolakey.callback.ConnectionCallback
import ir.bridavio.poolakey.callback.ConsumeCallback
import ir.bridavio.poolakey.config.PaymentConfiguration

class Payment(context: Context, config: PaymentConfiguration) {

    /** Connecting always fails: there is no billing service to bind to. */
    fun connect(callback: ConnectionCallback.() -> Unit): Connection {
        val listeners = ConnectionCallback().apply(callback)
        listeners.connectionFailed.invoke(IllegalStateException("Bazaar billing service is not available"))
        return Connection(listeners.disconnected)
    }

    /** Consuming always fails: the stand-in has no store that could hold the purchase. */
    fun consumeProduct(purchaseToken: String?, callback: ConsumeCallback.() -> Unit) {
        ConsumeCallback().apply(callback).consumeFailed
            .invoke(IllegalStateException("Bazaar billing service is not available"))
    }
}
