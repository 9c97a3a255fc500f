/*
 * Holds a country's id and four optional strings, made Parcelable through CountryDataModelCreator.
 */
package com.lanlania.garlador.common.repository.media.model

import android.os.Parcel
import android.os.Parcelable
import com.lanlania.garlador.common.repository.PreventObfuscate

data class CountryDataModel(
    val id: Int,
    val name: String?,
    val slug: String?,
    val iso: String?,
    val code: String?
) : PreventObfuscate, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * All four strings may be null. writeString records null and readString returns it, so they
     * round-trip without the flag a nullable number needs.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(slug)
        dest.writeString(iso)
        dest.writeString(code)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CountryDataModel> = CountryDataModelCreator()
    }
}
