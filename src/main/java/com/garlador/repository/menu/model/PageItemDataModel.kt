/*
 * Describes one page item as parsed from JSON by Gson; the annotations map the JSON names
 * pageItemId, orderId and pageItemDisplayType onto differently named properties.
 */
package com.garlador.repository.menu.model

import com.google.gson.annotations.SerializedName

data class PageItemDataModel(
    @SerializedName("pageItemId")
    val pageItemID: Long,
    val payloadKey: String?,
    val payloadType: String?,
    val description: String?,
    @SerializedName("orderId")
    val orderID: Long,
    val caption: String? = null,
    @SerializedName("pageItemDisplayType")
    val displayType: PageItemDisplayType? = PageItemDisplayType.Row,
)
