/*
 * Draws one grid cell as a poster card for a mapped grid item. It builds the card's click handler
 * from the cell index, the banner list State and the click callback, and remembers it per those
 * three values. The index points at the same position in the banner list that the grid items were
 * mapped from.
 */
package com.lanlania.garlador.media_list_mo.kid.ui.component.row

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.garlador.model.media.BannerDataModel
import com.lanlania.garlador.media_list_mo.MediaListDimens
import app.media.list.PosterCard
import app.mediarow.GridMediaItemModel

internal class KidBannerRowItems(
    private val dimens: MediaListDimens,
    private val items: State<List<BannerDataModel?>>,
    private val onMediaClicked: (BannerDataModel) -> Unit
) {

    @Composable
    operator fun invoke(scope: RowScope, index: Int, itemModel: GridMediaItemModel?) {
        with(scope) { PosterCard(
            item = itemModel,
            screenConfiguration = dimens.config,
            modifier = Modifier,
            onClick = remember(items, index, onMediaClicked) {
                BannerItemClickHandler(index, items, onMediaClicked)
            }
        ) }
    }
}
