package com.garlador.model.media

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import s7.b_2

/**
 * Parcelable with every field required; no defaults, so nothing here may be null.
 */
@Parcelize
data class Category(
    @b_2("categoryId")
    val categoryID : Long,
    val categoryName : String,
    val categorySlug : String
) :Parcelable
