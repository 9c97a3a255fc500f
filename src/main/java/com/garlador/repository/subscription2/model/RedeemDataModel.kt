/*
 * Carries a redeem outcome: a success flag plus nullable result and error text.
 */
package com.garlador.repository.subscription2.model

data class RedeemDataModel(
    var succeeded: Boolean,
    var result: String?,
    var error: String?,
)
