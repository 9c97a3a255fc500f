/*
 * Turns a click on a media entry into a preview-page selection event and hands it to a callback.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import com.garlador.model.media.MediaDataModel
import com.lanlania.garlador.common.constant.MediaClickType
import app.mediarow.SelectedMediaItem

class PreviewClickAction(
    private val onPreviewClicked: (SelectedMediaItem) -> Unit,
    private val media: MediaDataModel,
    private val parentId: Long,
) : () -> Unit {
    /**
     * Each call builds a new event, with the media as data and parentId as the request code.
     */
    override fun invoke() {
        val mediaId = media.id
        val mediaType = media.type
        val clickType = MediaClickType.PreviewPage
        val event =
            SelectedMediaItem(
                mediaId = mediaId,
                requestCode = parentId,
                mediaType = mediaType,
                clickType = clickType,
                data = media,
            )
        onPreviewClicked.invoke(event)
    }
}
