package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import com.garlador.model.media.MediaDataModel
import com.lanlania.garlador.common.constant.MediaClickType
import rowmodel.MediaClickEvent

/**
 * A click handler as a class. Each call builds a new preview-page event from the media it was
 * given.
 */
class PreviewClickAction(
    private val onPreviewClicked: (MediaClickEvent) -> Unit,
    private val media: MediaDataModel,
    private val parentId: Long,
) : () -> Unit {
    override fun invoke() {
        val mediaId = media.id
        val mediaType = media.type
        val clickType = MediaClickType.PreviewPage
        val event =
            MediaClickEvent(
                id = mediaId,
                parentId = parentId,
                type = mediaType,
                clickType = clickType,
                media = media,
            )
        onPreviewClicked.invoke(event)
    }
}
