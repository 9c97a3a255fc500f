/*
 * Invoked as a no-argument function, wraps a continuation item in a selection event for a tap on
 * its card and hands it to the stored handler.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import com.lanlania.garlador.common.constant.MediaClickType
import com.garlador.repository.user.model.order.ContinuationMediasDataModel

import app.mediarow.SelectedMediaItem

internal class MediaClickCallback(
    private val onMediaClicked: (SelectedMediaItem) -> Unit,
    private val model: ContinuationMediasDataModel,
    private val rowId: Long,
) : () -> Unit {
    override fun invoke() {
        // The sent copy has canPlay true and canDownload false, the reverse of CloseClickCallback.
        onMediaClicked(
            SelectedMediaItem(
                mediaId = model.id,
                requestCode = rowId,
                clickType = MediaClickType.Continuation,
                data = model.copy(
                    canPlay = true,
                    canDownload = false,
                ),
            )
        )
    }
}
