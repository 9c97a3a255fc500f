package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.media.list.PosterCard
import app.mediarow.GridMediaItemModel
import com.garlador.model.media.HighlightDataModel
import com.lanlania.garlador.media_list_mo.MediaListDimens

/**
 * Grid cell of the highlight row. A click reports the highlight at the cell's index, read from
 * the list current at click time.
 */
class HighlightItemContent(
    private val dimens: MediaListDimens,
    private val items: State<List<HighlightDataModel?>>,
    private val onItemClick: (HighlightDataModel) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: RowScope,
        index: Int,
        item: GridMediaItemModel,
    ) {
        val onClick = remember(items, index, onItemClick) { HighlightItemClickAction(index, items, onItemClick) }
        with(scope) { PosterCard(
            Modifier,
            dimens.config,
            item,
            onClick,
        ) }
    }
}
