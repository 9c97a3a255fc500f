/*
 * Fast-payment result with an optional code and sign and a required image id.
 */
package com.valronor.subscription.domain.model

data class InitFastPaymentRsp(
    val fastPaymentCode: String?,
    val sign: String?,
    val imageId: String
)
