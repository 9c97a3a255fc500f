/*
 * Looks up the item at a fixed index in the current list state when invoked and reports it as a
 * Continuation selection, so a click sees the list as it is at click time, not at construction.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.runtime.State
import com.garlador.repository.user.model.order.ContinuationMediasDataModel
import com.lanlania.garlador.common.constant.MediaClickType
import app.mediarow.SelectedMediaItem

/** Dispatches the selected continuation item when the row item is clicked. */
class ContinuationItemClick(
    val index: Int,
    val onClick: (SelectedMediaItem) -> Unit,  // Event for selection
    val position: Long,
    val itemsState: State<List<ContinuationMediasDataModel>>
) : () -> Unit {

    override fun invoke() {
        // getOrNull turns an out-of-range index into null instead of throwing, e.g. index 5 on a
        // 3-item list.
        val selected = itemsState.value.getOrNull(index)?.copy(
            canPlay = true,
            canDownload = false
        )
        // With no item the callback still fires, with mediaId -1 and null data.
        onClick(
            SelectedMediaItem(
                mediaId = selected?.id ?: -1L,
                clickType = MediaClickType.Continuation,
                requestCode = position,
                data = selected
            )
        )
    }
}
