/*
 * Holds the next episode's id, resume position, caption, progress percent, image address, short
 * description and two enum settings, and lets it pass between Android components as a Parcelable.
 * writeToParcel flattens the fields in a fixed order, and CREATOR.createFromParcel reads them back
 * in that same order, so both sides must change together. Enums cross as their names and are
 * rebuilt with valueOf.
 */
package com.garlador.model.media

import android.os.Parcel
import android.os.Parcelable
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.garlador.model.media.enums.DubbedType

data class NextEpisode(
    val episodeId: Long?,
    val position: Long?,
    val episodeCaption: String?,
    val percent: Int?,
    val episodeImageUrl: String?,
    val episodeShortDescription: String?,
    val contentPlayAccessType: ContentPlayAbleAccessType? = ContentPlayAbleAccessType.None,
    val dubsType: DubbedType? = DubbedType.None
) : Parcelable {

    // Each nullable value is preceded by a 0/1 presence flag; enums are written by name.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (episodeId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(episodeId)
        }
        if (position == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(position)
        }
        // writeString accepts null and readString returns it, so the three string fields need no
        // presence flag.
        dest.writeString(episodeCaption)
        if (percent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(percent)
        }
        dest.writeString(episodeImageUrl)
        dest.writeString(episodeShortDescription)
        if (contentPlayAccessType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(contentPlayAccessType.name)
        }
        if (dubsType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(dubsType.name)
        }
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NextEpisode> {
        override fun createFromParcel(parcel: Parcel): NextEpisode {
            // Arguments are read in constructor order, which matches the write order. A 0 flag
            // yields null rather than the None defaults, because every argument is passed.
            return NextEpisode(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ContentPlayAbleAccessType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else DubbedType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<NextEpisode?> {
            return arrayOfNulls(size)
        }
    }

}
