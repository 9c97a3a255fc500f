/*
 * Parcelable id-and-name pair for a playlist, so it can travel in Bundles.
 */
package com.lanlania.garlador.own_list_mo.model.lists

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlaylistItemModalData(
    val id: Long,
    val name: String
) : Parcelable
