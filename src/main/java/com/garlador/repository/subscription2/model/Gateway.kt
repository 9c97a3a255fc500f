package com.garlador.repository.subscription2.model

import s7.b_2

/**
 * The property names differ from their tags: gatewayId is onlinePaymentGatewayId and gatewayName
 * is displayName.
 */
data class Gateway(
    @b_2("onlinePaymentGatewayId")
    val gatewayId:String?,
    @b_2("displayName")
    val gatewayName:String?,
    @b_2("imageUrl")
    val imageUrl:String?
)
