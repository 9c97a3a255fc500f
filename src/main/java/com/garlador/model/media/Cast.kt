package com.garlador.model.media

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import s7.b_2

/**
 * Parcelable so it can be passed in a Bundle; displayOrder has no default, so callers must supply
 * it.
 */
@Parcelize
data class Cast(
    @b_2("castId")
    val castID : Long,
    val castName : String,
    val castSlug : String? = null,
    val castRole : String,
    @b_2("castImageUrl")
    val castImageURL : String? = null,
    val displayOrder : Long?
):Parcelable
