/*
 * Holds one notification record deserialized by Gson, with its payload under "body", as a
 * MediaBaseModel subtype.
 */
package com.garlador.repository.user.model

import com.garlador.model.MediaBaseModel
import com.google.gson.annotations.SerializedName

data class NotificationDataModel(
    val id: String?,
    val channelUID: String?,
    val createdAt: String?,
    val deleted: Boolean?,
    val deletedAt: String?,
    val isRead: Boolean?,
    val publishDate: String?,
    val schema: String?,
    val updatedAt: String?,
    @SerializedName("body")
    val body: NotificationMedia?,
) : MediaBaseModel()
