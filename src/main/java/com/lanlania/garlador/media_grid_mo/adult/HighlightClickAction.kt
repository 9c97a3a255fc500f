/*
 * Runs a stored click callback on a highlight or a collection item, as chosen by kind.
 */
package com.lanlania.garlador.media_grid_mo.adult

import collection.CollectionItem
import com.garlador.model.media.HighlightDataModel
import dc.Callback0
import dc.ComposeFunction2
import dc.Function1

class HighlightClickAction(
    val callback: Function<*>,
    val item: Any?,
    val kind: Int,
) : Callback0<Unit> {
    override fun invoke() {
        // Any kind other than 0 is cast to CollectionItem and passed as a single argument.
        when (kind) {
            0 -> (callback as ComposeFunction2<Any?, Any?, Any?>).invoke(item as HighlightDataModel, null)
            else -> (callback as Function1<CollectionItem, Unit>).invoke(item as CollectionItem)
        }
    }
}
