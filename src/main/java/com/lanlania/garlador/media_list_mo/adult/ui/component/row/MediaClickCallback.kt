package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import com.lanlania.garlador.common.constant.MediaClickType
import com.lanlania.garlador.common.repository.user.ContinuationMediasDataModel

import mediarow.MediaClickEvent

/**
 * A class rather than a lambda, so the instance can be remembered and passed wherever a () -> Unit
 * is expected.
 */
internal class MediaClickCallback(
    private val onMediaClicked: (MediaClickEvent) -> Unit,
    private val model: ContinuationMediasDataModel,
    private val rowId: Long,
) : () -> Unit {
    /**
     * Opening marks the watch item as jumped to explore and turns off the remove alert; the held
     * model itself stays unchanged.
     */
    override fun invoke() {
        onMediaClicked(
            MediaClickEvent(
                mediaId = model.id,
                rowId = rowId,
                mediaClickType = MediaClickType.Continuation,
                watchItem = model.copy(
                    hasJumpedToExplore = true,
                    canShowRemoveMediaAlert = false,
                ),
            )
        )
    }
}
