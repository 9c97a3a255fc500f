package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.garlador.model.media.ExclusiveContentDataModel
import com.lanlania.garlador.media_list_mo.MediaListDimens
import app.mediarow.GridMediaItemModel
import app.media.list.PosterCard

/**
 * Item content of the exclusive content row; a click reports the model at the item's index.
 */
fun ExclusiveContentRowContent(
    dimens: MediaListDimens,
    items: State<List<ExclusiveContentDataModel>>,
    onItemClicked: (ExclusiveContentDataModel) -> Unit
): @Composable RowScope.(index: Int, item: GridMediaItemModel) -> Unit = { index, item ->
    PosterCard(
        Modifier,
        dimens.config,
        item,
        remember(items, index, onItemClicked) {
            {
                // The list is read from the State when the click happens, not when the card was
                // composed, so the latest value is used. An index past that list's end ignores the
                // click.
                items.value.getOrNull(index)?.let(onItemClicked)
            }
        }
    )
}
