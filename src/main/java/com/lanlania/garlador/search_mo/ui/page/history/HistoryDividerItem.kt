package com.lanlania.garlador.search_mo.ui.page.history

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.model.AgeRestrictionCardUiModel
import com.lanlania.garlador.search_mo.ui.component.AgeRestrictionCard

/**
 * Grid item showing the age restriction card. ageValue is passed as ageUrl, and clicks go straight
 * to onClick.
 */
class HistoryDividerItem(
    private val item: AgeRestrictionCardUiModel,
    private val onClick: () -> Unit,
) {

    @Composable
    operator fun LazyGridItemScope.invoke() {
        AgeRestrictionCard(
            modifier = Modifier.fillMaxWidth(),
            ageUrl = item.ageValue,
            onClick = onClick
        )
    }

}
