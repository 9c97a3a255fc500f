/*
 * Holds a grid-item content function that draws a ListSizeKt spacer with a plain Modifier, and
 * wraps that same function in a ComposableLambda for callers that need a lambda instance.
 */
package com.lanlania.garlador.media_grid_mo.adult

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import layout.ListSizeKt

object AdultGridComposables {

    val ItemContentLambda: (LazyGridItemScope, Composer, Int) -> Unit =
        object : (LazyGridItemScope, Composer, Int) -> Unit {

            override fun invoke(
                scope: LazyGridItemScope,
                composer: Composer,
                changed: Int,
            ) {
                // The spacer is skipped only when the changed flags masked with 0x11 equal 16 and
                // the composer allows skipping; otherwise it is emitted.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ListSizeKt.spacer(composer, Modifier)
                }
            }
        }

    val ItemLambda: ComposableLambda = composableLambdaInstance(
        -1418463633,
        false,
        ItemContentLambda
    )
}
