/*
 * Adapts an optional composable that takes grid state into one taking only the composer and change
 * flags, supplying the stored grid state; a null content composes nothing.
 */
package com.lanlania.garlador.mobile.category_mo

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composer

class CategoryGridStateContent(
    val content: ((LazyGridState, Composer, Int) -> Unit)?,
    val gridState: LazyGridState
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // A change mask of 0 means the content's arguments are not known to be unchanged.
            content?.invoke(
                gridState,
                composer,
                0
            )
        }
    }
}
