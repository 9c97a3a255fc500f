/*
 * Runs a stored click callback: kind picks whether the item is cast to an exclusive-content,
 * my-list or trend model, and whether one or two arguments are passed.
 */
package com.lanlania.garlador.media_grid_mo.adult

import com.garlador.model.media.ExclusiveContentDataModel
import com.lanlania.garlador.own_list_mo.common.my_list.MyListItemUiModel
import app.ui.model.TrendMediaUIModel
import dc.Callback0
import dc.ComposeFunction2
import dc.Function1

class ExclusiveContentClickAction(
    val callback: Function<*>,
    val item: Any?,
    val kind: Int,
) : Callback0<Unit> {
    override fun invoke() {
        // Only kinds 0 and 1 are explicit, so every other kind is cast to TrendMediaUIModel. Kind
        // 0 adds null as the second argument.
        when (kind) {
            0 -> (callback as ComposeFunction2<Any?, Any?, Any?>).invoke(item as ExclusiveContentDataModel, null)
            1 -> (callback as Function1<MyListItemUiModel, Unit>).invoke(item as MyListItemUiModel)
            else -> (callback as Function1<TrendMediaUIModel, Unit>).invoke(item as TrendMediaUIModel)
        }
    }
}
