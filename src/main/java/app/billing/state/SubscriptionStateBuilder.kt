/*
 * Produces a status model from the plain subscription object alone, switching text, colour, label
 * and date on whether isActive reports the subscription as active. An inactive subscription gets
 * the cancelled text in lightSlate with empty label and date strings. An active one gets
 * grayPurple and a day-count line.
 */
package app.billing.state

import android.content.Context
import app.badge.StatusResolver
import app.badge.SubscriptionInfo
import app.badge.SubscriptionUiStatus
import app.callbacks.Callback0
import app.text.formatDuration
import app.ui.color.toArgb
import app.ui.compose.ColorPalette
import com.garlador.model.user.isActive

class SubscriptionStateBuilder(
    private val context: Context,
    private val onClick: Callback0<Unit>
) : StatusResolver {
    override fun resolve(subscriptionInfo: SubscriptionInfo): SubscriptionUiStatus {
        // Without a subscription, the result is the all-default SubscriptionUiStatus.
        val billing = subscriptionInfo.subscription ?: return SubscriptionUiStatus()
        val isActiveSubscription = isActive(billing)
        
        val shortDescription = if (isActiveSubscription) {
            context.getString(R.string.active)
        } else {
            context.getString(R.string.cancelled)
        }

        val color = if (isActiveSubscription) {
            ColorPalette.grayPurple
        } else {
            ColorPalette.lightSlate
        }

        // The manage title is set in both branches, so an inactive subscription still carries
        // onClick.
        val manageActionTitle = context.getString(R.string.manage)

        val expirationDateLabel = if (isActiveSubscription) {
            context.getString(R.string.expiration_date)
        } else {
            ""
        }

        val expirationDate = if (isActive(billing)) {
            // recurringDuration fills valid_for_days, with 0 when it is null, and the filled
            // string then passes through formatDuration; for example, 30 is inserted before
            // formatDuration runs.
            context.getString(R.string.valid_for_days, billing.recurringDuration ?: 0).formatDuration()
        } else {
            ""
        }

        return SubscriptionUiStatus(
            providerName = subscriptionInfo.ownerName,
            shortDescription = shortDescription,
            shortDescriptionColor = color.toArgb(),
            expirationDateLabel = expirationDateLabel,
            expirationDate = expirationDate,
            manageActionTitle = manageActionTitle,
            onClickAction = onClick
        )
    }
}
