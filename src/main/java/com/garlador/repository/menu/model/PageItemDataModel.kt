package com.garlador.repository.menu.model

import s7.b_2

/**
 * displayType falls back to Row only when omitted; an explicit null stays null.
 */
data class PageItemDataModel(
    @b_2("pageItemId")
    val pageItemID: Long,
    val payloadKey: String?,
    val payloadType: String?,
    val description: String?,
    @b_2("orderId")
    val orderID: Long,
    val caption: String? = null,
    @b_2("pageItemDisplayType")
    val displayType: PageItemDisplayType? = PageItemDisplayType.Row,
)
