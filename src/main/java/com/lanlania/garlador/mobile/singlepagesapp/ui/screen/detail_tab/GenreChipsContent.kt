/*
 * Emits the gallery tiles of the detail tab into a FlowRow, one tile per GalleryModel, each
 * clipped to the poster shape and clickable. In compact mode every tile takes half the row through
 * weight and gets a height worked out from the parent width. Otherwise each tile has the fixed
 * personSize. A click passes the tile's position and the whole gallery list to onGenreClick.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.detail_tab

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.utils.imageUrlForPxSize
import ui.gallery.TitleWithIcon
import detail.DetailTabUiModel
import detail.GalleryModel

@Composable
fun FlowRowScope.GenreChipsContent(
    dimens: DetailTabDimens,
    rowScope: BoxWithConstraintsScope,
    genresState: State<DetailTabUiModel>,
    onGenreClick: (id: Int, list: SnapshotStateList<GalleryModel>) -> Unit,
) {
    // Worked example, compact with a maxWidth of 360 dp: (360 − 16·2) / 2 / 1.34 ≈ 122 dp of
    // height.
    val size = rowScope.run {
        if (dimens.isCompact)
            // Two items per row; height follows the item width unless the width is not measured yet
            Modifier.weight(0.5f).height(
                if (maxWidth == 0.dp) dimens.personSize.height
                else (maxWidth - dimens.rowSpacing * 2) / 2 / 1.34f
            )
        else
            Modifier.size(dimens.personSize)
    }
    genresState.value.galleryModel.forEachIndexed { index, genre ->
        TitleWithIcon(
            modifier = size.clip(dimens.posterShape).clickable {
                    // The list is read from the state when the click happens, so the callback
                    // receives the current gallery and not the one from composition.
                    onGenreClick(index, genresState.value.galleryModel)
                },
            title = genre.imageUrl.imageUrlForPxSize(dimens.imageSize),
            showPlay = genre.videoUrl.isNotBlank()
        )
    }
    // With an odd count the last tile would sit alone in its row, and its weight would stretch it
    // across the full width. A half-weight spacer fills the other half, so that tile keeps the
    // width of the others.
    if (dimens.isCompact && genresState.value.galleryModel.size % 2 != 0) {
        Spacer(Modifier.weight(0.5f))
    }
}
