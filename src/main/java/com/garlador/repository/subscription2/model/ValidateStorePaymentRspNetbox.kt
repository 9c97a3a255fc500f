/*
 * Parses a response whose only content is a nullable result flag.
 */
package com.garlador.repository.subscription2.model

import com.google.gson.annotations.SerializedName

data class ValidateStorePaymentRspNetbox(

    @SerializedName("result")
    val result: Boolean?

)
