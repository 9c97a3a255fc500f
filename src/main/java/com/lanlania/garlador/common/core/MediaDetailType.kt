/*
 * Parcelable enum of media detail kinds, passable through Android bundles.
 */
package com.lanlania.garlador.common.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class MediaDetailType : Parcelable {
    Movie,
    Series,
    Episode,
    PurchasableMovie,
    Live,
    Collection
}
