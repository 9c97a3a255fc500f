/*
 * Holds one promotion's discount, name and gifts; only discountType carries an explicit Gson key
 * annotation.
 */
package com.garlador.repository.subscription2.model

import com.google.gson.annotations.SerializedName

data class PromotionDataModel(
    var discountAmount:Float?,
    var discountpercent:Int?,
    var name:String?,
    var gifts:List<String?>?,
    @SerializedName("discountType")
    val discountType:String?
)
