/*
 * Gson model of a direct-debit contract's state, in which every field is nullable, so callers must
 * handle a missing value for each one.
 */
package com.garlador.repository.subscription2.model

import com.google.gson.annotations.SerializedName

/**
 * Dates and stateType are kept as the raw strings received, with no parsing at this level.
 */
data class DirectDebitRsp(
    @SerializedName("isCancelable")
    val isCancelable:Boolean?,
    @SerializedName("isTempSubscription")
    val isTempSubscription:Boolean?,
    @SerializedName("contractStartDate")
    val contractStartDate:String?,
    @SerializedName("contractEndDate")
    val contractEndDate:String?,
    @SerializedName("stateType")
    val stateType:String?,
    @SerializedName("lastPayAmountDate")
    val lastPayAmountDate:String?,
)
