/*
 * Runs a stored click callback for a post group, banner, download quality or static list entry,
 * chosen by kind.
 */
package com.lanlania.garlador.media_grid_mo.adult

import com.garlador.model.media.BannerDataModel
import com.garlador.model.media.PostGroupDataModel
import com.lanlania.garlador.own_list_mo.model.lists.StaticItemType
import app.episode.model.DownloadQualityItemModel
import lists.StaticListItem
import dc.Callback0
import dc.ComposeFunction2
import dc.Function1

class PostGroupClickAction(
    val callback: Function<*>,
    val item: Any?,
    val kind: Int,
) : Callback0<Unit> {
    override fun invoke() {
        // The fallback branch does not pass the item itself. It casts the item to StaticListItem
        // and gives the callback only its type, so that callback takes a StaticItemType.
        when (kind) {
            0 -> (callback as ComposeFunction2<Any?, Any?, Any?>).invoke(item as PostGroupDataModel, null)
            1 -> (callback as Function1<BannerDataModel, Unit>).invoke(item as BannerDataModel)
            2 -> (callback as Function1<DownloadQualityItemModel, Unit>).invoke(item as DownloadQualityItemModel)
            else -> (callback as Function1<StaticItemType, Unit>).invoke((item as StaticListItem).type)
        }
    }
}
