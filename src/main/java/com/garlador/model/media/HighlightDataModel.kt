package com.garlador.model.media

import com.garlador.model.MediaBaseModel
import com.google.gson.annotations.SerializedName

/**
 * An item of a highlight group row. payloadKey is not sent by the server: the row sets it to the
 * group it was loaded from (addPayloadKeyToAllItems).
 */
data class HighlightDataModel(
    val id: Long,
    val mediaId: Long? = null,
    val type: String? = null,
    val caption: String?,
    val slug: String? = null,
    @SerializedName("imageUrl") val imageURL: String?,
    @SerializedName("horizontalPosterImageUrl") val horizontalImageUrl: String? = null,
    @SerializedName("videoUrl") val videoURL: String? = null,
    var payloadKey: String? = null,
) : MediaBaseModel()

fun ArrayList<HighlightDataModel>.addPayloadKeyToAllItems(payloadKey: String) {
    forEach { it.payloadKey = payloadKey }
}
