package com.garlador.repository.subscription2.model

import s7.b_2

/**
 * Both values are nullable Floats; check for null before doing arithmetic with them.
 */
data class Vat(

    @b_2("municipalityTax")
    val municipalityTax: Float?,

    @b_2("tax")
    val tax: Float?
)
