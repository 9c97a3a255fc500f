/*
 * Describes a media row as an orientation, which is horizontal by default, plus a list of grid
 * items whose entries may be null.
 */
package app.mediarow

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.lanlania.garlador.media_list_mo.model.RowItemsOrientation

data class GeneralMediaRowUiModel(
    val itemsOrientation: RowItemsOrientation = RowItemsOrientation.Horizontal,
    val verticalMediaItems: SnapshotStateList<GridMediaItemModel?> = mutableStateListOf(),
)
