/*
 * Runs a stored click callback for one of eight item kinds, casting the untyped item to the model
 * that kind names.
 */
package com.lanlania.garlador.media_grid_mo.adult

import collection.CollectionItem
import app.model.comment.CountryUiModel
import app.ui.model.SearchMediaModel
import com.garlador.model.media.BannerDataModel
import com.garlador.model.media.CastDataModel
import com.garlador.model.media.LatestEpisodeDataModel
import com.garlador.model.media.LatestLiveMediaDataModel
import app.di.results.ProfileListItem
import dc.Callback0
import dc.ComposeFunction2
import dc.Function1

class MediaItemClickAction(
    val callback: Function<*>,
    val item: Any?,
    val kind: Int,
) : Callback0<Unit> {
    override fun invoke() {
        // Kinds 0 to 6 each name a type, and every other value is cast to SearchMediaModel. Kind 6
        // needs the nested ProfileListItem.UserProfile, so any other ProfileListItem subtype fails
        // the cast. Kind 0 uses the two-argument callback with null second.
        when (kind) {
            0 -> (callback as ComposeFunction2<Any?, Any?, Any?>).invoke(item as LatestEpisodeDataModel, null)
            1 -> (callback as Function1<BannerDataModel, Unit>).invoke(item as BannerDataModel)
            2 -> (callback as Function1<CastDataModel, Unit>).invoke(item as CastDataModel)
            3 -> (callback as Function1<LatestLiveMediaDataModel, Unit>).invoke(item as LatestLiveMediaDataModel)
            4 -> (callback as Function1<CountryUiModel, Unit>).invoke(item as CountryUiModel)
            5 -> (callback as Function1<CollectionItem, Unit>).invoke(item as CollectionItem)
            6 -> (callback as Function1<ProfileListItem.UserProfile, Unit>).invoke(item as ProfileListItem.UserProfile)
            else -> (callback as Function1<SearchMediaModel, Unit>).invoke(item as SearchMediaModel)
        }
    }
}
