/*
 * Carries a media ID, a media type and an optional message as a Parcelable. It derives the play
 * button text resource from the media type. writeToParcel and ArgsCreator must read and write the
 * fields in the same order.
 */
package com.lanlania.garlador.vpn_bottom_sheet_mo.screen

import android.os.Parcel
import android.os.Parcelable
import com.garlador.model.enums.MediaDetailType
import com.lanlania.garlador.vpn_bottom_sheet_mo.R

data class VpnPlayWarningArgs(
    val mediaId: Long,
    val mediaType: MediaDetailType,
    val message: String?
) : Parcelable {

    /**
     * Set when the object is built and never written to the parcel, so it is recomputed after
     * reading. For example, Series selects the series text, while any type without its own branch
     * falls back to the movie text.
     */
    val buttonTextRes: Int = when (mediaType) {
        MediaDetailType.Movie -> R.string.vpn_movie_play_button_text
        MediaDetailType.Episode -> R.string.vpn_episode_play_button_text
        MediaDetailType.Series -> R.string.vpn_series_play_button_text
        MediaDetailType.Live -> R.string.vpn_live_play_button_text
        else -> R.string.vpn_movie_play_button_text
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order is long, then parcelable, then string; createFromParcel reads in exactly
        // this order.
        parcel.writeLong(mediaId)
        parcel.writeParcelable(mediaType, flags)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VpnPlayWarningArgs> = ArgsCreator()
    }

    class ArgsCreator : Parcelable.Creator<VpnPlayWarningArgs> {
        override fun createFromParcel(parcel: Parcel): VpnPlayWarningArgs {
            return VpnPlayWarningArgs(
                parcel.readLong(),
                parcel.readParcelable<MediaDetailType>(VpnPlayWarningArgs::class.java.classLoader)!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VpnPlayWarningArgs?> {
            return arrayOfNulls(size)
        }
    }
}
