/*
 * Describes one cast member: id, name and role, plus an optional slug, image and display order.
 */
package com.garlador.model.media

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Parcelize generates the Parcelable code, and Gson maps the castId and castImageUrl JSON keys
 * onto these fields.
 */
@Parcelize
data class Cast(
    @SerializedName("castId")
    val castID : Long,
    val castName : String,
    val castSlug : String? = null,
    val castRole : String,
    @SerializedName("castImageUrl")
    val castImageURL : String? = null,
    val displayOrder : Long?
):Parcelable
