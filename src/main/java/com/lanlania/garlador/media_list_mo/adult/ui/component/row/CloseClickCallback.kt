/*
 * Invoked as a no-argument function, wraps a continuation item in a selection event for its close
 * icon and hands it to the stored handler.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import com.lanlania.garlador.common.constant.MediaClickType
import com.garlador.repository.user.model.order.ContinuationMediasDataModel

import app.mediarow.SelectedMediaItem

internal class CloseClickCallback(
    private val onCloseClicked: (SelectedMediaItem) -> Unit,
    private val model: ContinuationMediasDataModel,
    private val rowId: Long,
) : () -> Unit {
    override fun invoke() {
        // The sent copy has canPlay false and canDownload true, the reverse of MediaClickCallback.
        onCloseClicked(
            SelectedMediaItem(
                mediaId = model.id,
                requestCode = rowId,
                clickType = MediaClickType.Continuation,
                data = model.copy(
                    canPlay = false,
                    canDownload = true,
                ),
            )
        )
    }
}
