/*
 * Gson-mapped item of a recommendation list that adapts its own fields to the GeneralMediaModel
 * interface. The raw caption, imageUrl and horizontalPosterImageUrl values are exposed through the
 * title, portraitImage and horizontalImage getters.
 */
package com.garlador.model.media

import com.garlador.model.GeneralMediaModel
import com.garlador.model.MediaBaseModel
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.google.gson.annotations.SerializedName

data class RecommendedBriefMediaModel(
    override val id: Long,
    override val type: String?,
    val caption: String?,
    override val slug: String?,
    @SerializedName("imageUrl")
    val imageURL: String?,
    @SerializedName("horizontalPosterImageUrl")
    val horizontalImageUrl: String? = null,
    override val recommendId: String? = null,
    val contentPlayAccessType: ContentPlayAbleAccessType? = ContentPlayAbleAccessType.None

) : MediaBaseModel(), GeneralMediaModel {
    /**
     * Falls back to an empty string so title stays non-null; for example, a null caption gives "".
     */
    override val title: String
        get() = caption ?: ""
    override val portraitImage: String?
        get() = imageURL
    override val horizontalImage: String?
        get() = horizontalImageUrl
}
