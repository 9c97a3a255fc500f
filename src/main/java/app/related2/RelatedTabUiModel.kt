/*
 * Holds the observable list of related items; EMPTY starts with an empty SnapshotStateList.
 */
package app.related2

import androidx.compose.runtime.snapshots.SnapshotStateList

data class RelatedTabUiModel(
    val relatedMediaList: SnapshotStateList<RelatedMediaItemDataModel>,
) {
    companion object {
        val EMPTY = RelatedTabUiModel(SnapshotStateList())
    }
}
