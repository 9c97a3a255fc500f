/*
 * Holds a subscription's validity window as read by Gson; every field is nullable, so any absent
 * key becomes null.
 */
package com.lanlania.garlador.mobile.mvvm.data.remote

import com.google.gson.annotations.SerializedName
import java.util.Date

data class SubscriptionInfoRsp(
    @SerializedName("ValidFromDate")
    val startDate: Date?,
    @SerializedName("ValidToDate")
    val endDate: Date?,
    @SerializedName("RecurringDuration")
    val remainingDays: Int?
)
