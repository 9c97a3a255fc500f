// Stand-in for the Bazaar in-app billing client (Poolakey) Payment, which Maven Central does not
// serve. There is no store to talk to here: unless a test's own call allowed purchases
// (allowPurchases(true)), every operation reports the billing service as unavailable, so nothing
// is ever bought or consumed.
package ir.bridavio.poolakey

import android.content.Context
import androidx.activity.result.ActivityResultRegistry
import app.billing.model.PurchaseInfo
import ir.bridavio.poolakey.callback.ConnectionCallback
import ir.bridavio.poolakey.callback.ConsumeCallback
import ir.bridavio.poolakey.callback.PurchaseCallback
import ir.bridavio.poolakey.config.PaymentConfiguration
import ir.bridavio.poolakey.entity.PurchaseState
import billing.PurchaseRequest

class Payment(private val context: Context, config: PaymentConfiguration) {

    companion object {
        @Volatile
        private var purchasesAllowed = false

        /** A test's own switch: while false (the default) the store is unavailable. */
        @JvmStatic
        fun allowPurchases(allow: Boolean) {
            purchasesAllowed = allow
        }
    }

    /** Connecting fails while there is no billing service to bind to. */
    fun connect(callback: ConnectionCallback.() -> Unit): Connection {
        val listeners = ConnectionCallback().apply(callback)
        if (purchasesAllowed) listeners.connectionSucceed.invoke()
        else listeners.connectionFailed.invoke(IllegalStateException("Bazaar billing service is not available"))
        return Connection(listeners.disconnected)
    }

    /**
     * Buys the product at once (the store has no screen here); the purchase's order id is the
     * request's payload, the merchant's order number.
     */
    fun purchaseProduct(registry: ActivityResultRegistry, request: PurchaseRequest, callback: PurchaseCallback.() -> Unit) {
        val listeners = PurchaseCallback().apply(callback)
        if (!purchasesAllowed) {
            listeners.failedToBeginFlow.invoke(IllegalStateException("Bazaar billing service is not available"))
            return
        }
        listeners.purchaseFlowBegan.invoke()
        val time = System.currentTimeMillis()
        val token = "bazaar-" + request.productId + "-" + time
        val json = "{\"orderId\":\"${request.payload}\",\"purchaseToken\":\"$token\",\"developerPayload\":\"${request.payload}\"," +
            "\"packageName\":\"${context.packageName}\",\"purchaseState\":0,\"purchaseTime\":$time,\"productId\":\"${request.productId}\"}"
        listeners.purchaseSucceed.invoke(
            PurchaseInfo(request.payload, token, request.payload, context.packageName, PurchaseState.PURCHASED, time,
                request.productId, json, "")
        )
    }

    /** Consuming fails while the store is unavailable. */
    fun consumeProduct(purchaseToken: String?, callback: ConsumeCallback.() -> Unit) {
        val listeners = ConsumeCallback().apply(callback)
        if (purchasesAllowed && purchaseToken != null) listeners.consumeSucceed.invoke()
        else listeners.consumeFailed.invoke(IllegalStateException("Bazaar billing service is not available"))
    }
}
