/*
 * Turns a clicked value into a SelectedMediaItem for onClick, with kind choosing how the value is
 * read. A kind of 0 reads it as a cast entry, and any other number reads it as a latest live media
 * entry. requestCode is copied into the result unchanged in both cases.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import com.garlador.model.media.CastDataModel
import com.garlador.model.media.LatestLiveMediaDataModel
import com.lanlania.garlador.common.constant.MediaClickType
import app.mediarow.SelectedMediaItem

class MediaClickHandler(
    private val kind: Int,
    private val requestCode: Long,
    private val onClick: (SelectedMediaItem) -> Unit
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A null value still fires onClick, with mediaId -1 and the CastPage click type.
                val item = value as CastDataModel?
                onClick(
                    SelectedMediaItem(
                        mediaId = item?.castId ?: -1L,
                        requestCode = requestCode,
                        clickType = MediaClickType.CastPage
                    )
                )
            }

            else -> {
                // This branch needs a non-null LatestLiveMediaDataModel, and any other value makes
                // the cast throw before onClick is called.
                val item = value as LatestLiveMediaDataModel
                onClick(
                    SelectedMediaItem(
                        mediaId = item.id,
                        requestCode = requestCode,
                        mediaType = item.type,
                        clickType = MediaClickType.Live,
                        data = item
                    )
                )
            }
        }
    }
}
