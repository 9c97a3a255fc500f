/*
 * Runs a stored click callback for one of six item types, with kind choosing the cast and the call
 * shape.
 */
package com.lanlania.garlador.media_grid_mo.adult

import collection.CollectionItem
import app.di.results.ProfileListItem
import app.ui.model.StarOrCollectionDataModel
import com.garlador.model.media.BannerDataModel
import com.garlador.repository.user.model.order.UserLatestSeriesDataModel
import com.lanlania.garlador.own_list_mo.common.liked_list.LikedListItemUiModel
import dc.Callback0
import dc.ComposeFunction2
import dc.Function1

class LatestSeriesClickAction(
    val callback: Function<*>,
    val item: Any?,
    val kind: Int,
) : Callback0<Unit> {
    override fun invoke() {
        // Kinds 0 to 4 each map to one model type. Every other value, such as 7 or -1, is cast to
        // StarOrCollectionDataModel. Kind 0 is the only branch that uses the two-argument
        // callback, and it passes null second. The generic arguments in the callback casts are not
        // checked at runtime.
        when (kind) {
            0 -> (callback as ComposeFunction2<Any?, Any?, Any?>).invoke(item as BannerDataModel, null)
            1 -> (callback as Function1<UserLatestSeriesDataModel, Unit>).invoke(item as UserLatestSeriesDataModel)
            2 -> (callback as Function1<CollectionItem, Unit>).invoke(item as CollectionItem)
            3 -> (callback as Function1<ProfileListItem, Unit>).invoke(item as ProfileListItem)
            4 -> (callback as Function1<LikedListItemUiModel, Unit>).invoke(item as LikedListItemUiModel)
            else -> (callback as Function1<StarOrCollectionDataModel, Unit>).invoke(item as StarOrCollectionDataModel)
        }
    }
}
