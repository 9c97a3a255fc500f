/*
 * Gson model of an ad, with the JSON key mobileSizeImageUrl read into imageURL.
 */
package com.valronor.subscription.domain.model

import com.google.gson.annotations.SerializedName

data class AdDataModel(
    val id: Long,
    val caption: String?,
    val slug: String?,
    @SerializedName("mobileSizeImageUrl")
    val imageURL: String?,
    val linkUrl: String?
)
