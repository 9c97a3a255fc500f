/*
 * Renders one grid cell as a PosterCard whose click action is a MediaRowItemClickAction built from
 * the cell index, the items State and onMediaClicked. The State object itself is kept and passed
 * on, not a snapshot of its list.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.media.list.PosterCard
import app.mediarow.GridMediaItemModel
import com.garlador.model.media.MediaDataModel
import com.lanlania.garlador.media_list_mo.MediaListDimens

class MediaRowContent2(
    private val dimens: MediaListDimens,
    private val items: State<List<MediaDataModel?>>,
    private val onMediaClicked: (MediaDataModel) -> Unit
) {
    @Composable
    operator fun invoke(
        columnScope: RowScope,
        index: Int,
        item: GridMediaItemModel
    ) {
        val configuration = dimens.config
        // There is one action per cell, rebuilt only when the State, the index or the callback
        // changes.
        val itemClickAction = remember(items, index, onMediaClicked) {
            MediaRowItemClickAction(index, items, onMediaClicked)
        }
        // PosterCard is called with the RowScope receiver supplied by the caller, an empty
        // Modifier and the screen config from dimens.
        with(columnScope) { PosterCard(
            Modifier,
            configuration,
            item,
            itemClickAction,
        ) }
    }
}
