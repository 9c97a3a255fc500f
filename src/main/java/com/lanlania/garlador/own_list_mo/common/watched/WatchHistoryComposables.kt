/*
 * Holds one composable lambda for a lazy-grid item that draws an empty Spacer, and that lets
 * Compose skip the whole group when the changed flags and the composer allow it.
 */
package com.lanlania.garlador.own_list_mo.common.watched

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import composeui.ComposeLayoutHelper

object WatchHistoryComposables {

    val itemLambda = composableLambdaInstance(668269205, false) { _: LazyGridItemScope, composer: Composer, changed: Int ->
        if ((changed and 0x11) != 16 || !composer.skipping) {
            ComposeLayoutHelper.Spacer(composer, Modifier)
        }
        else {
            composer.skipToGroupEnd()
        }
    }
}
