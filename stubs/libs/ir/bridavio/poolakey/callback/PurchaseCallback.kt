// Stand-in for Poolakey's PurchaseCallback (see ir.bridavio.poolakey.Payment): holds the listeners
// a purchaseProduct caller registers.
package ir.bridavio.poolakey.callback

import app.billing.model.PurchaseInfo

class PurchaseCallback {

    internal var purchaseFlowBegan: () -> Unit = {}
        private set

    internal var failedToBeginFlow: (Throwable) -> Unit = {}
        private set

    internal var purchaseSucceed: (PurchaseInfo) -> Unit = {}
        private set

    /**
     * Payment never calls these two; the real library does on a cancelled or failed purchase.
     */
    internal var purchaseCanceled: () -> Unit = {}
        private set

    internal var purchaseFailed: (Throwable) -> Unit = {}
        private set

    fun purchaseFlowBegan(block: () -> Unit) {
        purchaseFlowBegan = block
    }

    fun failedToBeginFlow(block: (Throwable) -> Unit) {
        failedToBeginFlow = block
    }

    fun purchaseSucceed(block: (PurchaseInfo) -> Unit) {
        purchaseSucceed = block
    }

    fun purchaseCanceled(block: () -> Unit) {
        purchaseCanceled = block
    }

    fun purchaseFailed(block: (Throwable) -> Unit) {
        purchaseFailed = block
    }
}
