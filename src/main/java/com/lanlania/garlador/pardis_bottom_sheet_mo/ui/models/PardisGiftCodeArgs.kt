/*
 * Parcelable argument holding a single media id for gift code handling.
 */
package com.lanlania.garlador.pardis_bottom_sheet_mo.ui.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PardisGiftCodeArgs(
    val mediaId: Long
): Parcelable
