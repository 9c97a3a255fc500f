package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import com.lanlania.garlador.common.constant.MediaClickType
import com.lanlania.garlador.common.repository.user.ContinuationMediasDataModel

import mediarow.MediaClickEvent

/**
 * The close counterpart of MediaClickCallback, built with the same model and row id.
 */
internal class CloseClickCallback(
    private val onCloseClicked: (MediaClickEvent) -> Unit,
    private val model: ContinuationMediasDataModel,
    private val rowId: Long,
) : () -> Unit {
    /**
     * Closing sets the opposite flags: the remove alert is allowed and the item is not marked as
     * jumped to explore.
     */
    override fun invoke() {
        onCloseClicked(
            MediaClickEvent(
                mediaId = model.id,
                rowId = rowId,
                mediaClickType = MediaClickType.Continuation,
                watchItem = model.copy(
                    hasJumpedToExplore = false,
                    canShowRemoveMediaAlert = true,
                ),
            )
        )
    }
}
