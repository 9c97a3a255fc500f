/*
 * Runs a stored click callback on a typed non-null model, sending recommended entries with their
 * recommendId.
 */
package com.lanlania.garlador.media_grid_mo.adult

import com.garlador.model.MediaBaseModel
import com.garlador.model.media.LatestEpisodeDataModel
import com.garlador.model.media.RecommendedBriefMediaModel
import dc.Callback0
import dc.ComposeFunction2
import dc.Function1

class RecommendedClickAction(
    val callback: Function<*>,
    val model: MediaBaseModel,
    val kind: Int,
) : Callback0<Unit> {
    override fun invoke() {
        // Kind 0 casts to RecommendedBriefMediaModel and passes its recommendId as the second
        // argument rather than null. Any other kind casts to LatestEpisodeDataModel.
        when (kind) {
            0 -> {
                val recommended = model as RecommendedBriefMediaModel
                (callback as ComposeFunction2<Any?, Any?, Any?>)
                    .invoke(recommended, recommended.recommendId)
            }

            else -> (callback as Function1<LatestEpisodeDataModel, Unit>)
                .invoke(model as LatestEpisodeDataModel)
        }
    }
}
