/*
 * Holds a notification's optional caption, description, image link and target link; each of them
 * may be null.
 */
package com.garlador.repository.user.model

import com.google.gson.annotations.SerializedName

data class NotificationMedia(
    val caption: String?,
    val description: String?,
    @SerializedName("imageUrl")
    val imageUrl: String?,
    val linkUrl: String?
)
