/*
 * Holds one cast member's data, read from JSON by Gson, with castId and castImageUrl mapped onto
 * differently cased properties. It is made Parcelable through CastCreator, which must read fields
 * in exactly the order writeToParcel writes them.
 */
package com.lanlania.garlador.common.repository.media.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lanlania.garlador.common.repository.PreventObfuscate

data class Cast(
    @SerializedName("castId") val castID: Long,
    val castName: String,
    val castSlug: String? = null,
    val castRole: String,
    @SerializedName("castImageUrl") val castImageURL: String? = null,
    val displayOrder: Long?
) : PreventObfuscate, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(castID)
        dest.writeString(castName)
        dest.writeString(castSlug)
        dest.writeString(castRole)
        dest.writeString(castImageURL)
        // A Parcel has no nullable long, so a 0 or 1 flag goes before displayOrder; CastCreator
        // reads that flag to choose null or readLong.
        if (displayOrder == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeLong(displayOrder)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Cast> = CastCreator()
    }
}
