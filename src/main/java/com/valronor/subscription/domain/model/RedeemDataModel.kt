/*
 * Reports a redeem outcome: succeeded is non-null, while result and error may be null.
 */
package com.valronor.subscription.domain.model

data class RedeemDataModel(
    var succeeded: Boolean,
    var result: String?,
    var error: String?
)
