/*
 * Sends a Continuation selection for one media entry, fixed at construction, to the callback
 * whenever invoked, with position as the requestCode.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import com.garlador.repository.user.model.order.ContinuationMediasDataModel
import com.lanlania.garlador.common.constant.MediaClickType
import app.mediarow.SelectedMediaItem

/** Dispatches the selected continuation item when the play button is clicked. */
class ContinuationPlayClick(
    val onClick: (SelectedMediaItem) -> Unit,  // Event for selection
    val media: ContinuationMediasDataModel,
    val position: Long
) : () -> Unit {

    override fun invoke() {
        // Unlike ContinuationDetailClick, the copy is marked downloadable and not playable.
        onClick(
            SelectedMediaItem(
                mediaId = media.id,
                clickType = MediaClickType.Continuation,
                requestCode = position,
                data = media.copy(
                    canPlay = false,
                    canDownload = true
                )
            )
        )
    }
}
