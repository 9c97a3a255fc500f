/*
 * Gives BaseStatusResolver one SubscriptionUiStatus per subscription state, pairing a string
 * resource with a colour, and hands it a SubscriptionItemMapper built on the same Context. Most
 * states add a parenthesised note through appendNote. lightSlate is used only for suspended and
 * paused, and grayPurple for all the rest.
 */
package com.lanlania.garlador.usermenu_mo.usermenuscreen

import android.content.Context
import app.badge.BaseStatusResolver
import app.badge.SubscriptionInfo
import app.badge.SubscriptionUiStatus
import androidx.compose.ui.graphics.toArgb
import app.ui.compose.ColorPalette

/**
 * Provides UI-ready description text and color per subscription state.
 */
class UserMenuItemTextFactory(
    val context: Context
) : BaseStatusResolver(SubscriptionItemMapper(context)) {

    override fun activeStatus(info: SubscriptionInfo): SubscriptionUiStatus {
        val desc = appendNote(context.getString(2132082736))
        return SubscriptionUiStatus(
            description = desc,
            descriptionColor = ColorPalette.grayPurple.toArgb()
        )
    }

    override fun suspendedStatus(info: SubscriptionInfo): SubscriptionUiStatus {
        val desc = appendNote(context.getString(2132083004))
        return SubscriptionUiStatus(
            description = desc,
            descriptionColor = ColorPalette.lightSlate.toArgb()
        )
    }

    override fun directDebitStatus(info: SubscriptionInfo): SubscriptionUiStatus {
        val desc = appendNote(context.getString(2132082736))
        return SubscriptionUiStatus(
            description = desc,
            descriptionColor = ColorPalette.grayPurple.toArgb()
        )
    }

    /**
     * This is the one state that skips appendNote: it shows the same text as active, with no note
     * in parentheses.
     */
    override fun otherPaymentStatus(info: SubscriptionInfo): SubscriptionUiStatus {
        val desc = context.getString(2132082736)
        return SubscriptionUiStatus(
            description = desc,
            descriptionColor = ColorPalette.grayPurple.toArgb()
        )
    }

    /**
     * This shares its string with pausedStatus, and only the colour differs: grayPurple here,
     * lightSlate there.
     */
    override fun pauseInFutureStatus(info: SubscriptionInfo): SubscriptionUiStatus {
        val desc = appendNote(context.getString(2132083886))
        return SubscriptionUiStatus(
            description = desc,
            descriptionColor = ColorPalette.grayPurple.toArgb()
        )
    }

    override fun pausedStatus(info: SubscriptionInfo): SubscriptionUiStatus {
        val desc = appendNote(context.getString(2132083886))
        return SubscriptionUiStatus(
            description = desc,
            descriptionColor = ColorPalette.lightSlate.toArgb()
        )
    }

    /**
     * Renewable reuses activeStatus, so it gets the same noted text and the same colour.
     */
    override fun renewableStatus(info: SubscriptionInfo): SubscriptionUiStatus {
        return activeStatus(info)
    }

    /**
     * Given base text "X" and note text "Y", this returns "X (Y)". The note is looked up from the
     * Context on every call.
     */
    fun appendNote(desc: String): String =
        desc + " (" + context.getString(2132083844) + ")"
}
