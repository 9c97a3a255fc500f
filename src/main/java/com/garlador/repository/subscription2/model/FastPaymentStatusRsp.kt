/*
 * Status reply for a fast payment; with no SerializedName annotations, Gson matches JSON keys to
 * the property names as written.
 */
package com.garlador.repository.subscription2.model

data class FastPaymentStatusRsp(
    val fastPaymentStatus: String?,
    val isFinalized: Boolean?
)
