/*
 * Holds a category's id, name and slug, read from JSON by Gson with categoryId mapped to
 * categoryID. It is made Parcelable through CategoryCreator.
 */
package com.lanlania.garlador.common.repository.media.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lanlania.garlador.common.repository.PreventObfuscate

data class Category(
    @SerializedName("categoryId") val categoryID: Long,
    val categoryName: String,
    val categorySlug: String
) : PreventObfuscate, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match CategoryCreator.createFromParcel, since a Parcel stores values
     * without names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(categoryID)
        dest.writeString(categoryName)
        dest.writeString(categorySlug)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Category> = CategoryCreator()
    }
}
