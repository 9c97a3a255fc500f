/*
 * Renders one grid cell of live media as a poster card, and turns a tap into a callback that
 * carries the full model at the cell's index.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.garlador.model.media.LatestLiveMediaDataModel
import com.lanlania.garlador.media_list_mo.MediaListDimens
import app.media.list.PosterCard
import app.mediarow.GridMediaItemModel

class LiveMediaRowItems(
    val dimens: MediaListDimens,
    val items: State<List<LatestLiveMediaDataModel?>>,
    val onMediaClicked: (LatestLiveMediaDataModel) -> Unit,
) {
    /**
     * An index past the end of the current list, or a null entry at that index, makes the tap do
     * nothing, because getOrNull and the null-safe let both fall through.
     */
    @Composable
    operator fun invoke(
        rowScope: RowScope,
        index: Int,
        item: GridMediaItemModel?
    ) {
        // The clicked model is looked up when the click happens, not at composition.
        val onClicked: () -> Unit = remember(index, items, onMediaClicked) {
            { items.value.getOrNull(index)?.let { onMediaClicked(it) } }
        }
        with(rowScope) { PosterCard(
            Modifier,
            dimens.config,
            item,
            onClicked,
        ) }
    }
}
