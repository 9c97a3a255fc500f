package com.garlador.repository.subscription2.model

import s7.b_2

/**
 * Every field is nullable, and gifts may also hold null entries. Only discountType is read-only.
 */
data class PromotionDataModel(
    var discountAmount:Float?,
    var discountpercent:Int?,
    var name:String?,
    var gifts:List<String?>?,
    @b_2("discountType")
    val discountType:String?
)
