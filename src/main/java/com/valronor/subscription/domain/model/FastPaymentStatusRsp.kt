/*
 * Fast payment status response; without SerializedName, Gson matches JSON keys to the property
 * names.
 */
package com.valronor.subscription.domain.model

data class FastPaymentStatusRsp(
    val fastPaymentStatus: String?,
    val isFinalized: Boolean?,
)
