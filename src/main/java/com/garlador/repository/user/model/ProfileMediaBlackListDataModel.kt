/*
 * Holds a media entry's caption, image URL, slug, id and production year, and makes it Parcelable
 * by hand. writeToParcel and createFromParcel must handle the fields in the same order (caption,
 * imageUrl, slug, id, productionYear). If one side changes without the other, the read misaligns.
 */
package com.garlador.repository.user.model

import android.os.Parcel
import android.os.Parcelable

data class ProfileMediaBlackListDataModel(
  val caption: String?,
  val imageUrl: String?,
  val slug: String?,
  val id: Long?,
  val productionYear: String?,
) : Parcelable {

  /**
   * The shorter constructor leaves imageUrl and slug null, so they are written to the parcel as
   * null strings.
   */
  constructor(caption: String?, id: Long?, productionYear : String?) : this(caption, null,
    null,id, productionYear)

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(caption)
    parcel.writeString(imageUrl)
    parcel.writeString(slug)
    // A leading int marks whether the nullable id follows
    if (id == null) {
      parcel.writeInt( 0)
    }
    else {
      parcel.writeInt( 1)
      parcel.writeLong( id)
    }
    parcel.writeString(productionYear)
  }

  override fun describeContents(): Int {
    // No file descriptors are written, so no content flags are reported.
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ProfileMediaBlackListDataModel> {
    override fun createFromParcel(parcel: Parcel): ProfileMediaBlackListDataModel {
      return ProfileMediaBlackListDataModel(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<ProfileMediaBlackListDataModel?> {
      // Returns an array of the requested size with every slot null, as the Creator contract
      // expects.
      return arrayOfNulls(size)
    }
  }

}
