/*
 * Composes the category screen body inside a scaffold. It reads the current category list and
 * loading flag from the two state holders and keeps the view model's onEvent as a remembered
 * callback. It then draws CategoryGrid filling the available space, with the scaffold's bottom
 * padding applied. The body skips recomposition when the padding is unchanged and the composer
 * allows skipping.
 */
package com.lanlania.garlador.mobile.category_mo

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.n0
import androidx.compose.ui.Modifier
import com.garlador.repository.menu.model.MenuDataModel

class CategoryScreenBody(
    val actions: CategoryViewModel,
    val layoutInfo: CategoryGridInfo,
    val isVisible: Boolean,
    val gridState: LazyGridState,
    val categoriesState: n0<List<MenuDataModel>?>,
    val loadingState: n0<Boolean>
) : (PaddingValues, Composer, Int) -> Unit {
    override fun invoke(
        scaffoldPadding: PaddingValues,
        composer: Composer,
        changed: Int
    ) {
        // Mark the padding as changed (4) or unchanged (2) unless the caller already did
        val dirty = if ((changed and 6) == 0) {
            changed or (if (composer.changed(scaffoldPadding)) 4 else 2)
        } else {
            changed
        }
        // Skipping requires the masked flags to equal 18, which means the padding is marked
        // unchanged (2), the 16 bit is set and the lowest bit is clear.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.M(546350864)
            // The method reference is rebuilt only for a new view model instance, so the grid gets
            // the same callback across recompositions.
            val invalid = composer.changedInstance(actions)
            var onEvent = composer.rememberedValue()
            if (invalid || onEvent === Composer.Empty) {
                onEvent = actions::onEvent
                composer.updateRememberedValue(onEvent)
            }
            composer.E()
            // Reading both values here ties this body's recomposition to changes in either state.
            val categories = categoriesState.value
            val isLoading = loadingState.value
            @Suppress("UNCHECKED_CAST")
            CategoryGrid(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = scaffoldPadding.calculateBottomPadding()),
                items = categories,
                layoutInfo = layoutInfo,
                isLoading = isLoading,
                isVisible = isVisible,
                gridState = gridState,
                itemContent = onEvent as (CategoryScreen) -> Unit,
                composer,
                0
            )
        }
    }
}
