/*
 * Describes one promotion: discount amount or percent, name, gifts and discount type, all
 * nullable.
 */
package com.garlador.model.subscription

data class PromotionDataModel(
    var discountAmount: Float?,
    var discountpercent: Int?,
    var name: String?,
    var gifts: List<String?>?,
    val discountType: String?,
)
