/*
 * Draws one preview poster in a row. On click it sends a preview-page selection event built from
 * that poster's grid model and the parent id.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.media.list.PosterCard
import app.mediarow.GridMediaItemModel
import app.mediarow.SelectedMediaItem
import com.lanlania.garlador.common.constant.MediaClickType
import com.lanlania.garlador.media_list_mo.MediaListDimens

class PreviewRowContent(
    private val dimens: MediaListDimens,
    private val onPreviewClicked: (SelectedMediaItem) -> Unit,
    private val parentId: Long,
) {
    @Composable
    operator fun invoke(
        scope: RowScope,
        previewIndex: Int,
        preview: GridMediaItemModel,
    ) {
        // Remembered per preview, callback and parent id, so a new poster in the same slot gets a
        // new click action, not the old one.
        val onClick: () -> Unit =
            remember(onPreviewClicked, preview, parentId) {
                {
                    // The grid model itself goes in as data, and its id and type fill the media
                    // fields.
                    onPreviewClicked(
                        SelectedMediaItem(
                            mediaId = preview.id,
                            requestCode = parentId,
                            mediaType = preview.type,
                            clickType = MediaClickType.PreviewPage,
                            data = preview,
                        ),
                    )
                }
            }
        with(scope) { PosterCard(
            Modifier,
            dimens.config,
            preview,
            onClick,
        ) }
    }
}
