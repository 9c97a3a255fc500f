package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.layout.f0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import card.MediaRowCard
import com.lanlania.garlador.common.constant.MediaClickType
import com.lanlania.garlador.media_list_mo.MediaListDimens
import rowmodel.MediaClickEvent
import rowmodel.MediaRowItem

/**
 * Draws one preview card. A click always opens the preview page for that item under parentId.
 */
class PreviewRowContent(
    private val dimens: MediaListDimens,
    private val onPreviewClicked: (MediaClickEvent) -> Unit,
    private val parentId: Long,
) {
    @Composable
    operator fun invoke(
        scope: f0_2,
        previewIndex: Int,
        preview: MediaRowItem,
    ) {
        // Keyed on preview, so a different item in the same slot gets a new lambda instead of
        // reporting the old id.
        val onClick: () -> Unit =
            remember(onPreviewClicked, preview, parentId) {
                {
                    onPreviewClicked(
                        MediaClickEvent(
                            id = preview.id,
                            parentId = parentId,
                            type = preview.type,
                            clickType = MediaClickType.PreviewPage,
                        ),
                    )
                }
            }
        scope.MediaRowCard(
            Modifier,
            dimens.screenSize,
            preview,
            onClick,
        )
    }
}
