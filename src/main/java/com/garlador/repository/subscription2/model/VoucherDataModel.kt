/*
 * Wraps a voucher code sent under the capitalized JSON key VoucherCode.
 */
package com.garlador.repository.subscription2.model

import com.google.gson.annotations.SerializedName

data class VoucherDataModel(
    @SerializedName("VoucherCode")
    var voucherCode: String
)
