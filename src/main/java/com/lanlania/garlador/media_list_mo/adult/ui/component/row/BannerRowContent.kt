/*
 * Draws one grid cell as a poster card from dimens.config and the given item, and its click looks
 * up the banner at the same index in the shared banners state.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.garlador.model.media.BannerDataModel
import com.lanlania.garlador.media_list_mo.MediaListDimens
import app.mediarow.GridMediaItemModel
import app.media.list.PosterCard

class BannerRowContent(
    val dimens: MediaListDimens,
    val banners: State<List<BannerDataModel?>>,
    val onBannerClicked: (BannerDataModel) -> Unit,
) {
    @Composable
    operator fun invoke(rowScope: RowScope, index: Int, value: GridMediaItemModel?) {
        // The click lambda reads banners.value only when it fires, so it sees the latest list. An
        // index past the end or a null banner makes the click do nothing.
        with(rowScope) { PosterCard(
            Modifier,
            dimens.config,
            value,
            { banners.value.getOrNull(index)?.let(onBannerClicked) },
        ) }
    }
}
