package staticlists

import androidx.compose.runtime.snapshots.SnapshotStateList

/** The fixed lists of the lists page, in their slot order. */
data class StaticItemsState(val items: SnapshotStateList<StaticItemModel>)
