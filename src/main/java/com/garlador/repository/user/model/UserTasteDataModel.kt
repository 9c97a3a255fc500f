/*
 * Describes one selectable taste item with id, type, caption, slug and image link, plus a
 * selection flag.
 */
package com.garlador.repository.user.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "imageUrl" maps to imageURL, and isSelected is a var so its value can change after
 * parsing.
 */
data class UserTasteDataModel(
    @SerializedName("id")
    val id: Long,
    @SerializedName("type")
    val type: String?,
    @SerializedName("caption")
    val caption: String?,
    @SerializedName("slug")
    val slug: String?,
    @SerializedName("imageUrl")
    val imageURL: String?,
    @SerializedName("isSelected")
    var isSelected: Boolean?
)
