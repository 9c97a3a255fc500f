package com.lanlania.garlador.media_list_mo.kid.ui.component.row

import androidx.compose.foundation.layout.f0_2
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
) : @Composable f0_2.(Int, GridMediaItemModel?) -> Unit {

    @Composable
    override fun invoke(scope: f0_2, index: Int, itemModel: GridMediaItemModel?) {
        app.media.list.PosterCard(
            item = itemModel,
            listDimens = dimens.config,
            modifier = Modifier,
            onMediaClicked = remember(items, index, onMediaClicked) {
                RemoveAction(
                    index = index,
                    items = items,
                    onMediaClicked = onMediaClicked
                )
            }
        )
    }
}
