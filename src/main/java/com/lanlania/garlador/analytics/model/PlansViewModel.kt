package com.lanlania.garlador.analytics.model

/**
 * A visit to the plans page: its url and the discount or gift code in use, if any.
 */
data class PlansViewModel(
    val url: String? = null,
    val discountOrGiftCode: String? = null,
)
