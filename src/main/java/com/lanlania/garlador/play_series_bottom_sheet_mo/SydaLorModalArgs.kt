/*
 * Parcelable modal arguments: id, media name, detail type, optional PlayVpnArgs and a
 * SydaLorUiModel.
 */
package com.lanlania.garlador.play_series_bottom_sheet_mo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SydaLorModalArgs(
    val id: Long,
    val mediaName: String,
    val detailType: String,
    val vpnArgs: PlayVpnArgs?,
    val uiModel: SydaLorUiModel
) : Parcelable
