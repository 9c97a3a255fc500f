/*
 * Gson model of a direct-debit contract's status. Every field is nullable and the dates and state
 * arrive as unparsed strings, so callers handle missing values and parse the dates themselves.
 */
package com.valronor.subscription.domain.model

import com.google.gson.annotations.SerializedName

data class DirectDebitRsp(
    @SerializedName("isCancelable")
    val isCancelable: Boolean?,
    @SerializedName("isTempSubscription")
    val isTempSubscription: Boolean?,
    @SerializedName("contractStartDate")
    val contractStartDate: String?,
    @SerializedName("contractEndDate")
    val contractEndDate: String?,
    @SerializedName("stateType")
    val stateType: String?,
    @SerializedName("lastPayAmountDate")
    val lastPayAmountDate: String?,
)
