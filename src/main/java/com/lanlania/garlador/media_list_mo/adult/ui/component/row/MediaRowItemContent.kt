/*
 * Builds the composable content for one row item. It draws a PosterCard for the given
 * GridMediaItemModel, and its click is resolved by index through HighlightItemClickAction against
 * highlightsState. The highlight handed on is therefore taken from the state, not from the card's
 * own model.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.media.list.PosterCard
import com.garlador.model.media.HighlightDataModel
import com.lanlania.garlador.media_list_mo.MediaListDimens
import app.mediarow.GridMediaItemModel

fun MediaRowItemContent(
    dimens: MediaListDimens,
    highlightsState: State<List<HighlightDataModel>>,
    onHighlightClicked: (HighlightDataModel) -> Unit
): @Composable RowScope.(Int, GridMediaItemModel) -> Unit = { index, item ->
    val onItemClicked = remember(highlightsState, index, onHighlightClicked) {
        // Remembered per state, index and callback, so a card keeps one click action across
        // recompositions until its index or inputs change.
        HighlightItemClickAction(
            index = index,
            state = highlightsState,
            onClicked = onHighlightClicked
        )
    }
    PosterCard(
        modifier = Modifier,
        screenSize = dimens.screenSize,
        item = item,
        onItemClicked = onItemClicked
    )
}
