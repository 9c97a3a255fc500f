package com.lanlania.garlador.player_common.media_question.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
public data class Answer(
    val id: Long,
    val message: String,
    val isEnabled: Boolean,
) : Parcelable {

    /** describe the kinds of special objects contained in this Parcelable instance's marshaled representation.
     * For example, if the object will include a file descriptor in the output of {@link #writeToParcel(Parcel, int)},
     * the return value of this method must include the {@link #CONTENTS_FILE_DESCRIPTOR} bit.
     *
     * @return a bitmask indicating the set of special object types marshalled by this Parcelable object instance.
     */
    override fun describeContents(): Int = 0

    /** Flatten this object in to a Parcel.
     *
     * @param dest The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written. May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcels carry no field names, so this order must match createFromParcel exactly.
        dest.writeLong(this.id)
        dest.writeString(this.message)
        // The Boolean is stored as 1 or 0. On read, any nonzero value becomes true.
        dest.writeInt(if (this.isEnabled) 1 else 0)
    }

    public companion object CREATOR : Parcelable.Creator<Answer> {
        override fun createFromParcel(source: Parcel): Answer {
            with(source) {
                // The !! throws if a null string is read. message is non-null, so writeToParcel
                // always writes a string.
                return Answer(
                    readLong(),
                    readString()!!,
                    readInt() != 0
                )
            }
        }

        override fun newArray(size: Int): Array<Answer?> {
            return arrayOfNulls(size)
        }
    }
}
