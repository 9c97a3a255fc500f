/*
 * Carries an optional remaining-days count as a Parcelable argument value.
 */
package com.brivelia.garlador.end_subscription_bottom_sheet_mo.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EndSubscriptionArgs(
    val remainedDays: Int?
) : Parcelable
