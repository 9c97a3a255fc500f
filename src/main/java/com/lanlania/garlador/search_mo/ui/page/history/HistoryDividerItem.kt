package com.lanlania.garlador.search_mo.ui.page.history

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.model.AgeRestrictionCardUiModel
import com.lanlania.garlador.search_mo.ui.component.AgeRestrictionCard

/**
 * Grid item showing the age restriction card. ageValue is passed as its number, and its button's
 * clicks go straight to onClick.
 */
class HistoryDividerItem(
    private val item: AgeRestrictionCardUiModel,
    private val onClick: () -> Unit,
) {

    @Composable
    operator fun LazyGridItemScope.invoke() {
        AgeRestrictionCard(
            modifier = Modifier.fillMaxWidth(),
            number = item.ageValue,
            onChangeProfileClick = onClick
        )
    }

}

/** The card over a whole row of the search grids, when the model makes it visible. */
fun LazyGridScope.ageRestrictionCard(model: AgeRestrictionCardUiModel, onChangeProfileClick: () -> Unit) {
    if (!model.isVisible) return
    val card = HistoryDividerItem(model, onChangeProfileClick)
    item(span = { GridItemSpan(maxLineSpan) }) { with(card) { invoke() } }
}
