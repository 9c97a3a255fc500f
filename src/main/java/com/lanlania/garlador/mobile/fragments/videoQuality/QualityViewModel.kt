/*
 * Holds quality-picker state: an observable list of option rows, a selected position starting at
 * -1, an optional TrackGroupProvider and the selected quality key.
 */
package com.lanlania.garlador.mobile.fragments.videoQuality

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.lanlania.garlador.core.base.BaseViewModel
import playback.TrackGroupProvider

class QualityViewModel : BaseViewModel() {

    val options: SnapshotStateList<QualityOptionUiModel> = androidx.compose.runtime.mutableStateListOf()

    var selectedIndex: Int = -1

    var repository:TrackGroupProvider? = null

    var selectedQualityKey: String = ""
}
