/*
 * Reply to starting a fast payment, carrying a code, a sign and an image id, with JSON keys
 * matching the property names.
 */
package com.garlador.repository.subscription2.model

data class InitFastPaymentRsp(
    val fastPaymentCode: String?,
    val sign: String?,
    val imageId: String
)
