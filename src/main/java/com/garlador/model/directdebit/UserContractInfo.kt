/*
 * Holds a user's direct-debit contract as Gson builds it from JSON, with each property tied to its
 * JSON key by @SerializedName. Dates, bank details, order number and renew code stay nullable
 * strings. The state and the pay-fail code are nullable enums, so a missing or unmatched value
 * arrives as null. The extension below gives the pay-fail message as a string that is never null.
 */
package com.garlador.model.directdebit

import com.google.gson.annotations.SerializedName

data class UserContractInfo(
    @SerializedName("isCancelable")
    val isCancelable: Boolean,
    @SerializedName("isTempSubscription")
    val isTempSubscription: Boolean,
    @SerializedName("contractStartDate")
    val contractStartDate: String?,
    @SerializedName("contractEndDate")
    val contractEndDate: String?,
    @SerializedName("stateType")
    val stateType: DirectDebitStatus?,
    @SerializedName("lastPayAmountDate")
    val lastPayAmountDate: String?,
    @SerializedName("nextPaymentDate")
    val nextPaymentDate: String?,
    @SerializedName("bankName")
    val bankName: String?,
    @SerializedName("bankLogoAddress")
    val bankLogoAddress: String?,
    @SerializedName("orderNumber")
    val orderNumber: String?,
    @SerializedName("startPauseDate")
    val startPauseDate: String?,
    @SerializedName("endPauseDate")
    val endPauseDate: String?,

    @SerializedName("isPausable")
    val isPausable: Boolean,

    @SerializedName("isResumable")
    val isResumable: Boolean,

    @SerializedName("daysUntilSubscriptionPause")
    val daysUntilSubscriptionPause: Int,

    @SerializedName("isContractRenewable")
    val isContractRenewable: Boolean,

    @SerializedName("renewProductCode")
    val renewProductCode: String?,

    @SerializedName("payFailErrorMessage")
    val payFailErrorMessage: String?,

    @SerializedName("payFailErrorCode")
    val payFailErrorCode: ContractErrorType?

)
fun UserContractInfo.payFailFullErrorMessage(): String{
    /**
     * When payFailErrorMessage is null the result is an empty string; otherwise the message is
     * returned unchanged.
     */
    return payFailErrorMessage ?: ""
}
