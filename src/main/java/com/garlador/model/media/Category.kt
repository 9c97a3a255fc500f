/*
 * Describes a category by id, name and slug, made parcelable through Parcelize.
 */
package com.garlador.model.media

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Gson maps the categoryId JSON key onto categoryID.
 */
@Parcelize
data class Category(
    @SerializedName("categoryId")
    val categoryID : Long,
    val categoryName : String,
    val categorySlug : String
) :Parcelable
