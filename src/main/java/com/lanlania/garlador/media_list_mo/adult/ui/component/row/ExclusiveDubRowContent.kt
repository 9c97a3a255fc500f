/*
 * Draws one poster cell in a grid of exclusive-dub entries. The class is itself a composable
 * ColumnScope function, so a grid can call it once per cell. Each call draws a PosterCard wired to
 * a remembered click action for that index.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.media.list.PosterCard
import app.mediarow.GridMediaItemModel
import com.garlador.model.media.ExclusiveDubDataModel
import com.lanlania.garlador.media_list_mo.MediaListDimens

/**
 * Implementing the composable function type lets an instance be passed wherever a ColumnScope cell
 * lambda with an index and an item is expected.
 */
class ExclusiveDubRowContent(
    private val dimens: MediaListDimens,
    private val items: State<List<ExclusiveDubDataModel>>,
    private val onItemClicked: (ExclusiveDubDataModel) -> Unit
) : @Composable ColumnScope.(index: Int, item: GridMediaItemModel) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope, index: Int, item: GridMediaItemModel) {
        // Keyed on the state, the index and the callback, so the action is kept across
        // recompositions and rebuilt only when one of them changes. It receives the State itself,
        // not the list's current value.
        val unit = remember(items, index, onItemClicked) {
            DubItemAction(index, items, onItemClicked)
        }
        // The bare Modifier companion is passed, so the caller adds no layout; card settings come
        // only from dimens.config.
        app.media.list.PosterCard(
            Modifier,
            dimens.config,
            item,
            unit
        )
    }
}
