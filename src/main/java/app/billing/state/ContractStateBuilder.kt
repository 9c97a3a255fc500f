/*
 * Maps a subscription paid through a direct debit contract onto the display model for each status
 * the base resolver distinguishes. Every status method except otherPaymentStatus reads the
 * contract, and each returns a blank SubscriptionUiStatus when its source object is missing. All
 * filled results share the cancel title and actionHandler as the click action, and most show the
 * contract end date under the next-payment label. They differ in status text, colour, and whether
 * a long description or provider name is set. A SubscriptionStateBuilder built from the same
 * context and onClick is passed to the base class constructor.
 */
package app.billing.state

import android.content.Context
import app.badge.BaseStatusResolver
import app.badge.SubscriptionInfo
import app.badge.SubscriptionUiStatus
import app.callbacks.Callback0
import app.lambdas.AppLambdaFunction
import app.ui.color.toArgb
import app.ui.compose.ColorPalette
import app.ui.viewmodel.SwitchLambda
import com.garlador.model.directdebit.payFailFullErrorMessage

/**
 * onClick is not kept as a property; it only reaches the SubscriptionStateBuilder handed to the
 * base class.
 */
class ContractStateBuilder(
    private val context: Context,
    private val actionHandler: SwitchLambda,
    private val dateFormatter: AppLambdaFunction,
    onClick: Callback0<Unit>
) : BaseStatusResolver(SubscriptionStateBuilder(context, onClick)) {

    override fun activeStatus(subscriptionInfo: SubscriptionInfo): SubscriptionUiStatus {
        // Because run is inline, the return inside it leaves activeStatus itself, so a missing
        // contract yields an all-default status and the code below never sees a null contract.
        val directDebitContract = subscriptionInfo.directDebitContract ?: run {
            return SubscriptionUiStatus()
        }
        // Status word followed by the from_apaya string in parentheses: active text A and
        // from_apaya text B give "A (B)".
        val shortDescription = "${context.getString(R.string.active)} (${context.getString(R.string.from_apaya)})"
        val color = ColorPalette.grayPurple
        
        return SubscriptionUiStatus(
            providerName = subscriptionInfo.ownerName,
            shortDescription = shortDescription,
            shortDescriptionColor = color.toArgb(),
            expirationDateLabel = context.getString(R.string.next_payment),
            expirationDate = dateFormatter(directDebitContract.contractEndDate),
            manageActionTitle = context.getString(R.string.cancel_your_subscription),
            onClickAction = actionHandler
        )
    }

    override fun suspendedStatus(subscriptionInfo: SubscriptionInfo): SubscriptionUiStatus {
        val directDebitContract = subscriptionInfo.directDebitContract ?: run {
            return SubscriptionUiStatus()
        }
        val shortDescription = context.getString(R.string.cancelled)
        // The contract's payment failure message becomes the long description, which the active
        // and direct debit states leave at its default.
        val longDescription = directDebitContract.payFailFullErrorMessage()
        val color = ColorPalette.lightSlate
        
        // providerName is left out here, unlike every other filled status in this class, so it
        // keeps the SubscriptionUiStatus default.
        return SubscriptionUiStatus(
            shortDescription = shortDescription,
            shortDescriptionColor = color.toArgb(),
            longDescription = longDescription,
            expirationDateLabel = context.getString(R.string.next_payment),
            expirationDate = dateFormatter(directDebitContract.contractEndDate),
            manageActionTitle = context.getString(R.string.cancel_your_subscription),
            onClickAction = actionHandler
        )
    }

    override fun directDebitStatus(subscriptionInfo: SubscriptionInfo): SubscriptionUiStatus {
        val directDebitContract = subscriptionInfo.directDebitContract ?: run {
            return SubscriptionUiStatus()
        }
        // Same fields and colour as activeStatus, but the short text is the bare active string
        // without the from_apaya suffix.
        val shortDescription = context.getString(R.string.active)
        val expirationDateLabel = context.getString(R.string.next_payment)
        val color = ColorPalette.grayPurple
        
        return SubscriptionUiStatus(
            providerName = subscriptionInfo.ownerName,
            shortDescription = shortDescription,
            shortDescriptionColor = color.toArgb(),
            expirationDateLabel = expirationDateLabel,
            expirationDate = dateFormatter(directDebitContract.contractEndDate),
            manageActionTitle = context.getString(R.string.cancel_your_subscription),
            onClickAction = actionHandler
        )
    }

    override fun otherPaymentStatus(subscriptionInfo: SubscriptionInfo): SubscriptionUiStatus {
        // Reads the subscription instead of the direct debit contract, so this status still fills
        // when no contract exists and is blank only when the subscription is missing.
        val billing = subscriptionInfo.subscription ?: run {
            return SubscriptionUiStatus()
        }
        val shortDescription = context.getString(R.string.active)
        val color = ColorPalette.grayPurple
        
        // The date field holds a day-count sentence rather than a formatted date: valid_for_days
        // gets recurringDuration as its argument, so 30 is passed as 30 and null as 0.
        return SubscriptionUiStatus(
            providerName = subscriptionInfo.ownerName,
            shortDescription = shortDescription,
            shortDescriptionColor = color.toArgb(),
            expirationDateLabel = context.getString(R.string.expiration_date),
            expirationDate = context.getString(R.string.valid_for_days, billing.recurringDuration ?: 0),
            manageActionTitle = context.getString(R.string.cancel_your_subscription),
            onClickAction = actionHandler
        )
    }

    override fun pauseInFutureStatus(subscriptionInfo: SubscriptionInfo): SubscriptionUiStatus {
        val directDebitContract = subscriptionInfo.directDebitContract ?: run {
            return SubscriptionUiStatus()
        }
        // The pause start date goes through the same dateFormatter and is inserted into
        // paused_suspended_subscriptions to form the long description.
        val startPauseDate = dateFormatter(directDebitContract.startPauseDate)
        val shortDescription = context.getString(R.string.frozen)
        val longDescription = context.getString(R.string.paused_suspended_subscriptions, startPauseDate)
        val color = ColorPalette.grayPurple

        return SubscriptionUiStatus(
            providerName = subscriptionInfo.ownerName,
            shortDescription = shortDescription,
            shortDescriptionColor = color.toArgb(),
            longDescription = longDescription,
            expirationDateLabel = context.getString(R.string.next_payment),
            expirationDate = dateFormatter(directDebitContract.contractEndDate),
            manageActionTitle = context.getString(R.string.cancel_your_subscription),
            onClickAction = actionHandler
        )
    }

    override fun pausedStatus(subscriptionInfo: SubscriptionInfo): SubscriptionUiStatus {
        val directDebitContract = subscriptionInfo.directDebitContract ?: run {
            return SubscriptionUiStatus()
        }
        val shortDescription = context.getString(R.string.frozen)
        // A pause already in effect uses lightSlate like the suspended state, while the upcoming
        // pause keeps grayPurple; no long description is set here.
        val color = ColorPalette.lightSlate
        
        return SubscriptionUiStatus(
            providerName = subscriptionInfo.ownerName,
            shortDescription = shortDescription,
            shortDescriptionColor = color.toArgb(),
            expirationDateLabel = context.getString(R.string.next_payment),
            expirationDate = dateFormatter(directDebitContract.contractEndDate),
            manageActionTitle = context.getString(R.string.cancel_your_subscription),
            onClickAction = actionHandler
        )
    }

    override fun renewableStatus(subscriptionInfo: SubscriptionInfo): SubscriptionUiStatus {
        // Renewable subscriptions get exactly what activeStatus builds, including its blank result
        // when the contract is missing.
        return activeStatus(subscriptionInfo)
    }
}
