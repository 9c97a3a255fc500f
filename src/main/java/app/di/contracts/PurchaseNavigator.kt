/*
 * Declares one operation that shows a purchase flow; with no type argument it uses
 * PurchaseType.Subscription.
 */
package app.di.contracts

import android.content.Context
import com.lanlania.garlador.common_app.constant.PurchaseType

interface PurchaseNavigator {
    fun showPurchase(
        context: Context?,
        id: Long? = null,
        refId: String? = null,
        type: PurchaseType? = PurchaseType.Subscription,
    )
}
