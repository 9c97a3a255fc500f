/*
 * Runs a stored click callback for one list item: invoke uses the integer kind to pick the model
 * type the untyped item is cast to and the shape of the call.
 */
package com.lanlania.garlador.media_grid_mo.adult

import app.episodes.SeasonUiModel
import app.related2.RelatedMediaItem
import com.garlador.model.media.CastDataModel
import com.garlador.model.media.ExclusiveContentDataModel
import com.garlador.model.media.PostGroupDataModel
import dc.Callback0
import dc.ComposeFunction2
import dc.Function1

class ContentClickAction(
    val callback: Function<*>,
    val item: Any?,
    val kind: Int,
) : Callback0<Unit> {
    override fun invoke() {
        // Kind 0 calls the two-argument callback with null as the second argument. Kinds 1 to 3
        // name their own types, and any other value, negatives included, is cast to
        // RelatedMediaItem. A null item, or a kind that does not match the item, fails its cast
        // only when the click fires.
        when (kind) {
            0 -> (callback as ComposeFunction2<Any?, Any?, Any?>). invoke(item as CastDataModel, null)
            1 -> (callback as Function1<ExclusiveContentDataModel, Unit>).invoke(item as ExclusiveContentDataModel)
            2 -> (callback as Function1<PostGroupDataModel, Unit>).invoke(item as PostGroupDataModel)
            3 -> (callback as Function1<SeasonUiModel, Unit>).invoke(item as SeasonUiModel)
            else -> (callback as Function1<RelatedMediaItem, Unit>).invoke(item as RelatedMediaItem)
        }
    }
}
