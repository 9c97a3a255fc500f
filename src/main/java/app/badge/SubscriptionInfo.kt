/*
 * Resolver input; a null subscription or contract sends resolve to the default or fallback status.
 */
package app.badge

import com.garlador.model.directdebit.UserContractInfo
import com.garlador.model.user.Subscription

data class SubscriptionInfo(
    val ownerName: String = "",
    val subscription: Subscription? = null,
    val directDebitContract: UserContractInfo? = null
)
