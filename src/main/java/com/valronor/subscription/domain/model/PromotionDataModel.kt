/*
 * Describes a promotion's discount, name and gifts; Gson maps unannotated fields by property name,
 * so discountpercent expects that exact lowercase key.
 */
package com.valronor.subscription.domain.model

import com.google.gson.annotations.SerializedName

data class PromotionDataModel(
    var discountAmount: Float?,
    var discountpercent: Int?,
    var name: String?,
    var gifts: List<String>?,
    @SerializedName("discountType") val discountType: String?,
)
