/*
 * Grid item body that draws the age-restriction card from the model's info, with onClick as its
 * click handler.
 */
package com.lanlania.garlador.search_mo.ui

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.lanlania.garlador.search_mo.ui.component.AgeRestrictionCard
import app.ui.model.AgeRestrictionCardUiModel

class SearchHeaderItem(val uiState: AgeRestrictionCardUiModel, val onClick: () -> Unit) : Function3<LazyGridItemScope, Composer, Int, Unit> {

    override fun invoke(
        p1: LazyGridItemScope,
        p2: Composer,
        p3: Int
    ) {
        // When the bits of p3 masked by 17 equal 16 and the composer is skipping, the previous
        // output is kept and nothing is redrawn.
        if ((p3 and 17) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            AgeRestrictionCard(SizeKt.e(1.0F, Modifier), uiState.info, null, onClick, p2, 6)
        }
    }
}
