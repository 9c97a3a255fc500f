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
 * Grid cell for a highlight. A click reads highlights.value by cell index at that moment; a null
 * highlight ignores it.
 */
class HighlightItemContent(
    val dimens: MediaListDimens,
    val highlights: State<List<HighlightDataModel?>>,
    val onHighlightClicked: (HighlightDataModel) -> Unit,
) {
    @Composable
    operator fun invoke(scope: RowScope, index: Int, value: GridMediaItemModel?) {
        val onClick = remember(highlights, index, onHighlightClicked) {
            { highlights.value.getOrNull(index)?.let(onHighlightClicked); Unit }
        }
        with(scope) { PosterCard(Modifier, dimens.config, value, onClick) }
    }
}
