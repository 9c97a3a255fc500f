/*
 * Maps a SubscriptionInfo to a SubscriptionUiStatus by branching first on whether the subscription
 * is active and then on the direct-debit contract state, while subclasses supply each case's
 * status through the abstract hooks. When no contract is present, resolution passes to an optional
 * fallback resolver, so resolvers can be chained. resolve is final, so the order of checks is
 * fixed for every subclass.
 */
package app.badge

import com.garlador.model.directdebit.DirectDebitStatus
import com.garlador.model.user.isActive

abstract class BaseStatusResolver(val fallback: StatusResolver?) : StatusResolver {

    final override fun resolve(info: SubscriptionInfo): SubscriptionUiStatus {
        // No subscription yields the default status without consulting the fallback.
        val subscription = info.subscription ?: return defaultStatus(info)
        // Missing contract: the fallback's result if one is set, else the default status.
        val directDebitContract = info.directDebitContract ?: return fallback
                ?.resolve(info)
                ?: defaultStatus(info)

        return if (subscription.isActive()) {
            when(directDebitContract.stateType){
                DirectDebitStatus.Active -> if (directDebitContract.isContractRenewable)
                    renewableStatus(info) else activeStatus(info)
                // A null paymentMethod makes the comparison null rather than true, so it goes to
                // otherPaymentStatus.
                DirectDebitStatus.Reserved -> if (subscription.paymentMethod
                                ?.equals("DIRECTDEBIT", ignoreCase = true) == true)
                    directDebitStatus(info) else otherPaymentStatus(info)
                DirectDebitStatus.PauseInFuture -> pauseInFutureStatus(info)
                else -> defaultStatus(info)
            }
        } else {
            // Inactive subscriptions get their own status only for Suspend and Paused.
            when(directDebitContract.stateType){
                DirectDebitStatus.Suspend -> suspendedStatus(info)
                DirectDebitStatus.Paused -> pausedStatus(info)
                else -> defaultStatus(info)
            }
        }
    }

    abstract fun directDebitStatus(info: SubscriptionInfo): SubscriptionUiStatus

    abstract fun otherPaymentStatus(info: SubscriptionInfo): SubscriptionUiStatus

    abstract fun pausedStatus(info: SubscriptionInfo): SubscriptionUiStatus

    abstract fun activeStatus(info: SubscriptionInfo): SubscriptionUiStatus

    abstract fun renewableStatus(info: SubscriptionInfo): SubscriptionUiStatus

    abstract fun pauseInFutureStatus(info: SubscriptionInfo): SubscriptionUiStatus

    abstract fun suspendedStatus(info: SubscriptionInfo): SubscriptionUiStatus

    companion object {
        @JvmStatic
        fun defaultStatus(info: SubscriptionInfo) = SubscriptionUiStatus()
    }
}
