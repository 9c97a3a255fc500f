/*
 * Turns the subscription inside a SubscriptionInfo into a SubscriptionUiStatus, choosing a
 * description string and an ARGB colour from whether the subscription is active and whether it has
 * a recurring duration.
 */
package com.lanlania.garlador.usermenu_mo.usermenuscreen

import android.content.Context
import app.badge.StatusResolver
import app.badge.SubscriptionInfo
import app.badge.SubscriptionUiStatus
import androidx.compose.ui.graphics.toArgb
import app.ui.compose.ColorPalette
import com.garlador.model.user.Subscription
import com.garlador.model.user.isActive

/**
 * Maps a subscription into a UI status: description + color.
 */
class SubscriptionItemMapper(
    val context: Context,
) : StatusResolver {

    override fun resolve(info: SubscriptionInfo): SubscriptionUiStatus {
        // A missing subscription yields the default SubscriptionUiStatus instead of an error.
        val subscription: Subscription = info.subscription
            ?: return SubscriptionUiStatus()

        val active = subscription.isActive()
        val daysLeft = subscription.recurringDuration

        // An active subscription with a duration of 30 formats the string with "30" and uses
        // grayPurple. An inactive one always gets a fixed string in lightSlate, whatever its
        // duration.
        return if (active) {
            if (daysLeft != null) {
                SubscriptionUiStatus(
                    description = context.getString(
                        2132083962,
                        daysLeft.toString()
                    ),
                    descriptionColor = ColorPalette.grayPurple.toArgb()
                )
            } else {
                // No explicit duration -> no description
                SubscriptionUiStatus()
            }
        } else {
            SubscriptionUiStatus(
                description = context.getString(2132083004),
                descriptionColor = ColorPalette.lightSlate.toArgb()
            )
        }
    }
}
