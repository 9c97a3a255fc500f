/*
 * Wraps one voucher code under the capitalized JSON key "VoucherCode".
 */
package com.valronor.subscription.domain.model

import com.google.gson.annotations.SerializedName

data class VoucherDataModel(
    @SerializedName("VoucherCode")
    var voucherCode: String
)
