/*
 * Holds one episode's display data and converts it to and from an Android Parcel so it can be
 * passed between components. writeToParcel and CREATOR.createFromParcel must read and write the
 * fields in the same order with matching types. Booleans are stored as 0/1 ints and enums by name.
 * The optional progress is stored as a presence flag, followed by the float only when it is
 * present. SeasonPreviewUiModel nests these records by calling these two methods directly on its
 * own parcel.
 */
package com.lanlania.garlador.mobile.fragments.episodesList.model

import android.os.Parcel
import android.os.Parcelable
import app.registry.ModuleRegistry
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.garlador.model.media.enums.DubbedType

data class EpisodePreviewUiModel(
    val episodeId: Long,
    val episodeCaption: String,
    val episodeImageUrl: String,
    val episodeShortDescription: String,
    val isCurrentEpisode: Boolean,
    val isNewEpisode: Boolean,
    val contentPlayAbleAccessType: ContentPlayAbleAccessType,
    val isLastEpisode: Boolean,
    val progress: Float? = null,
    val seenIndicatorVisibility: Boolean = false,
    val dubsType: DubbedType,
) : Parcelable {
    /**
     * This is computed through ModuleRegistry.formatTitle on first access and then cached. It is
     * declared outside the constructor, so it is not parceled and not part of equals; after
     * unparceling it is rebuilt from episodeCaption.
     */
    val title: String by lazy {
        ModuleRegistry.formatTitle(episodeCaption)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(episodeId)
        parcel.writeString(episodeCaption)
        parcel.writeString(episodeImageUrl)
        parcel.writeString(episodeShortDescription)
        parcel.writeInt(if (isCurrentEpisode) 1 else 0)
        parcel.writeInt(if (isNewEpisode) 1 else 0)
        // The enum is stored by name, so the reader's valueOf throws IllegalArgumentException if
        // the receiving side has no constant with that name.
        parcel.writeString(contentPlayAbleAccessType.name)
        parcel.writeInt(if (isLastEpisode) 1 else 0)
        // For progress 0.5f this writes 1 and then 0.5f; for null it writes only 0. The reader
        // mirrors this, so it reads a float only after a nonzero flag.
        parcel.writeInt(if (progress == null) 0 else 1)
        progress?.let { parcel.writeFloat(it) }
        parcel.writeInt(if (seenIndicatorVisibility) 1 else 0)
        parcel.writeString(dubsType.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EpisodePreviewUiModel> {
            override fun createFromParcel(parcel: Parcel): EpisodePreviewUiModel {
                return EpisodePreviewUiModel(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    ContentPlayAbleAccessType.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    parcel.readInt() != 0,
                    DubbedType.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<EpisodePreviewUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
