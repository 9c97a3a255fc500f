/*
 * Function object that, when called, passes its stored item to the click callback after casting it
 * to the class chosen by kind.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import com.garlador.model.media.HighlightDataModel
import com.lanlania.garlador.own_list_mo.common.userplaylist.UserPlaylistItemUiModel

class MediaClickAction(
    private val kind: Int,
    private val onClick: (Any) -> Unit,
    private val item: Any?
) : () -> Unit {
    override fun invoke() {
        // 0: highlight item, otherwise user playlist item
        when (kind) {
            // The cast throws if item is null or of another class.
            0 -> onClick.invoke(item as HighlightDataModel)
            else -> onClick.invoke(item as UserPlaylistItemUiModel)
        }
    }
}
