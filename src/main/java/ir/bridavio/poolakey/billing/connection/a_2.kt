/*
 * Declares a contract of six abstract methods; five take a request, token or purchase type plus an
 * l_2 over a matching callback type, while c takes and returns nothing.
 */
package ir.bridavio.poolakey.billing.connection

import dc.l_2
import ir.bridavio.poolakey.PurchaseType
import ir.bridavio.poolakey.callback.CheckTrialSubscriptionCallback
import ir.bridavio.poolakey.callback.ConsumeCallback
import ir.bridavio.poolakey.callback.GetSkuDetailsCallback
import ir.bridavio.poolakey.callback.PurchaseCallback
import ir.bridavio.poolakey.callback.PurchaseQueryCallback
import ir.bridavio.poolakey.e_2
import kotlin.q_2

interface a_2 {

    /**
     * The in-projection lets callers pass an l_2 whose first type argument is the named callback
     * type or any supertype of it.
     */
    fun a(
        request: ir.bridavio.poolakey.billing.trialsubscription.a_2,
        callback: l_2<in CheckTrialSubscriptionCallback, q_2>
    )

    fun b(
        request: ir.bridavio.poolakey.billing.skudetail.a_2,
        callback: l_2<in GetSkuDetailsCallback, q_2>
    )

    fun c()

    fun d(purchaseToken: String, callback: l_2<in ConsumeCallback, q_2>)

    fun e(
        purchaseContext: e_2,
        purchaseRequest: Sb.a_2,
        purchaseType: PurchaseType,
        callback: l_2<in PurchaseCallback, q_2>
    )

    fun f(purchaseType: PurchaseType, callback: l_2<in PurchaseQueryCallback, q_2>)
}
