/*
 * Carries one row item's id, name, image path and free-badge flag, parcelable for Bundles.
 */
package com.lanlania.garlador.mobile.fragments.quareZa.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class QuareZaItemUIModel(
    val id: Long,
    val name: String,
    val imageUrl: String,
    val isFreeBadgeVisible: Boolean,
) : Parcelable
