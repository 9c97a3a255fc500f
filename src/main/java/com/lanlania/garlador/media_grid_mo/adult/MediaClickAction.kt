/*
 * Runs a stored click callback on a media, channel, recommended or watch-history item, with kind
 * choosing the cast and how many arguments are passed.
 */
package com.lanlania.garlador.media_grid_mo.adult

import com.garlador.model.media.MediaChannelDataModel
import com.garlador.model.media.MediaDataModel
import com.garlador.model.media.RecommendedBriefMediaModel
import com.lanlania.garlador.own_list_mo.common.watched.WatchHistoryUiModel
import dc.Callback0
import dc.ComposeFunction2
import dc.Function1

class MediaClickAction(
    val callback: Function<*>,
    val item: Any?,
    val kind: Int,
) : Callback0<Unit> {
    override fun invoke() {
        // Kind 0 passes the MediaDataModel plus a null second argument. Kinds 1 and 2 pass one
        // argument. Any other value is cast to WatchHistoryUiModel.
        when (kind) {
            0 -> (callback as ComposeFunction2<Any?, Any?, Any?>).invoke(item as MediaDataModel, null)
            1 -> (callback as Function1<MediaChannelDataModel, Unit>).invoke(item as MediaChannelDataModel)
            2 -> (callback as Function1<RecommendedBriefMediaModel, Unit>).invoke(item as RecommendedBriefMediaModel)
            else -> (callback as Function1<WatchHistoryUiModel, Unit>).invoke(item as WatchHistoryUiModel)
        }
    }
}
