/*
 * Emits one grid item that calls Spacers.spacer with a modifier built from SizeKt.e(1f, Modifier)
 * and then SizeKt.f with the styles' cardHeight; nothing else is drawn.
 */
package com.lanlania.garlador.mobile.collection_mo.screen

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import components.Spacers

/** A full-width grid item whose height is the styles' card height. */
class CollectionGridDividerItem(
    val viewModel: CollectionStyles,
) : (LazyGridItemScope, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyGridItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // Same guard as the content item: only changed bits equal to 16 under mask 17, with
        // composer.t() true, go to v() instead of the spacer.
        if ((changed and 17) == 16 && composer.t()) {
            composer.v()
        } else {
            val fullWidth = SizeKt.e(1f, Modifier)
            Spacers.spacer(composer, SizeKt.f(viewModel.cardHeight, fullWidth))
        }
    }
}
