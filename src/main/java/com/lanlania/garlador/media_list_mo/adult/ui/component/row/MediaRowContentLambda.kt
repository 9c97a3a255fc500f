/*
 * Builds an item-content lambda that renders each grid slot as a MediaGridItem and resolves the
 * clicked post group by index.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.layout.f0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import com.garlador.model.media.PostGroupDataModel
import com.lanlania.garlador.media_list_mo.MediaListDimens
import item.MediaGridItem
import rowmodel.MediaItemUiModel

/**
 * The lookup runs at click time against the current state value, so an index past the end of the
 * list does nothing.
 */
fun MediaRowContentLambda(
    dimens: MediaListDimens,
    state: State<List<PostGroupDataModel>>,
    onItemClick: (PostGroupDataModel) -> Unit
): @Composable f0_2.(Int, MediaItemUiModel?) -> Unit = { index, item ->
    MediaGridItem(
        modifier = Modifier,
        gridConfig = dimens.gridConfig,
        item = item,
        onClick = { state.value.getOrNull(index)?.let(onItemClick) }
    )
}
