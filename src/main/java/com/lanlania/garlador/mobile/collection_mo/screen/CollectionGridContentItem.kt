/*
 * Renders the collection's overlay header as one lazy grid item, passing the styles, UI state,
 * retry callback and a compact-window flag read from screenConfig to ItemOverlayHeader.
 */
package com.lanlania.garlador.mobile.collection_mo.screen

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import model.CollectionUiState

/** Grid item that shows the collection's overlay header. */
class CollectionGridContentItem(
    val viewModel: CollectionStyles,
    val params: CollectionUiState,
    val onRetry: () -> Unit,
    val screenConfig: AppWindowSizeClass,
) : (LazyGridItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyGridItemScope, composer: Composer, changed: Int) {
        // Under mask 17 only a changed value equal to 16, with composer.t() returning true, leads
        // to composer.v(); for example changed 16 gives 16 and can take that branch, while changed
        // 17 gives 17 and always draws the header.
        if ((changed and 17) == 16 && composer.t()) {
            composer.v()
        } else {
            // The modifier is null and changed is fixed at 0, so none of the bits this item
            // received are forwarded to ItemOverlayHeader.
            ItemOverlayHeader(
                modifier = null,
                viewModel = viewModel,
                params = params,
                onRetry = onRetry,
                isCompact = screenConfig.isCompactWindow,
                composer = composer,
                changed = 0,
            )
        }
    }
}
