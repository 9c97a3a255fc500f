/*
 * Builds the content lambda for the cells of the recommended row, drawing each as a poster card.
 * On a click, the entry at the cell's index in the given list is passed on.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.garlador.model.media.RecommendedBriefMediaModel
import com.lanlania.garlador.media_list_mo.MediaListDimens
import app.mediarow.GridMediaItemModel
import app.media.list.PosterCard

/**
 * Item content of the recommended row; a click reports the model at the item's index.
 */
fun RecommendedRowContent(
    dimens: MediaListDimens,
    items: List<RecommendedBriefMediaModel?>,
    onItemClicked: (RecommendedBriefMediaModel?) -> Unit
): @Composable RowScope.(index: Int, item: GridMediaItemModel) -> Unit = { index, item ->
    PosterCard(
        modifier = Modifier,
        screenConfiguration = dimens.config,
        item = item,
        onClick = remember(items, index, onItemClicked) {
            {
                // The entry is looked up in the list that was captured when the lambda was
                // remembered, because items is one of its keys.
                val listItem = items[index]
                // A null entry is passed on as is; it is not skipped.
                onItemClicked(listItem)
            }
        }
    )
}
