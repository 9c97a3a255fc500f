/*
 * Holds two nullable Float tax amounts, municipality and general, parsed from JSON.
 */
package com.garlador.repository.subscription2.model

import com.google.gson.annotations.SerializedName

data class Vat(

    @SerializedName("municipalityTax")
    val municipalityTax: Float?,

    @SerializedName("tax")
    val tax: Float?
)
