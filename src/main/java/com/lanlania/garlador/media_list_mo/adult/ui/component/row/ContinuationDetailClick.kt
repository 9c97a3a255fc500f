/*
 * Builds a Continuation-type SelectedMediaItem from one media entry captured at construction and
 * passes it to the given callback each time this object is invoked as a no-argument function.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import com.garlador.repository.user.model.order.ContinuationMediasDataModel
import com.lanlania.garlador.common.constant.MediaClickType
import app.mediarow.SelectedMediaItem

/** Dispatches the selected continuation item when the detail section is clicked. */
class ContinuationDetailClick(
    val onClick: (SelectedMediaItem) -> Unit,  // Event for selection
    val media: ContinuationMediasDataModel,
    val position: Long
) : () -> Unit {

    override fun invoke() {
        // The copy marks the entry playable but not downloadable, the reverse of
        // ContinuationPlayClick; position travels as the requestCode.
        onClick(
            SelectedMediaItem(
                mediaId = media.id,
                clickType = MediaClickType.Continuation,
                requestCode = position,
                data = media.copy(
                    canPlay = true,
                    canDownload = false
                )
            )
        )
    }
}
