/*
 * Parcelable carrier of a single Long id. writeToParcel writes only that long, and ArgsCreator
 * reads it back with readLong to rebuild the args.
 */
package com.lanlania.garlador.mobile.fragments.live_browser.models

import android.os.Parcel
import android.os.Parcelable

data class MiniPlayerArgs(
    val id: Long
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(id)
  }

  class ArgsCreator : Parcelable.Creator<MiniPlayerArgs> {
    override fun createFromParcel(parcel: Parcel): MiniPlayerArgs = MiniPlayerArgs(parcel.readLong())
    override fun newArray(size: Int): Array<MiniPlayerArgs?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<MiniPlayerArgs> = ArgsCreator()
  }
}
