/*
 * Runs a stored click callback, with kind choosing the item's cast and how many arguments the
 * callback receives.
 */
package com.lanlania.garlador.media_grid_mo.adult

import app.avatar.AvatarUiModel
import com.garlador.model.media.ExclusiveDubDataModel
import dc.Callback0
import dc.ComposeFunction2
import dc.Function1

class ExclusiveDubClickAction(
    val callback: Function<*>,
    val item: Any?,
    val kind: Int,
) : Callback0<Unit> {
    override fun invoke() {
        // Kinds 0 and 1 both cast to ExclusiveDubDataModel. Kind 0 uses the two-argument callback
        // with null second, and kind 1 passes one argument.
        when (kind) {
            0 -> (callback as ComposeFunction2<Any?, Any?, Any?>).invoke(item as ExclusiveDubDataModel, null)
            1 -> (callback as Function1<ExclusiveDubDataModel, Unit>).invoke(item as ExclusiveDubDataModel)
            else -> (callback as Function1<AvatarUiModel, Unit>).invoke(item as AvatarUiModel)
        }
    }
}
