package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.layout.f0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.garlador.model.media.BannerDataModel
import com.lanlania.garlador.media_list_mo.MediaListDimens
import app.mediarow.GridMediaItemModel
import app.media.list.PosterCard

/**
 * Grid cell for a banner. A click reads banners.value by cell index at that moment, so grid and
 * list must stay aligned; a null banner ignores clicks.
 */
class BannerRowContent(
    val dimens: MediaListDimens,
    val banners: State<List<BannerDataModel?>>,
    val onBannerClicked: (BannerDataModel) -> Unit,
) : @Composable f0_2.(Int, GridMediaItemModel?) -> Unit {
    @Composable
    override fun invoke(p1: f0_2, index: Int, value: GridMediaItemModel?) {
        app.media.list.PosterCard(
            Modifier,
            dimens.cardConfig,
            value,
            { banners.value[index]?.let(onBannerClicked) },
        )
    }
}
