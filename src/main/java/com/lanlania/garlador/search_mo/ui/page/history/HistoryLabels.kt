/*
 * Supplies the heading for the popular titles, taken from a string resource and drawn in the
 * disabled-text colour of the current application colours.
 */
package com.lanlania.garlador.search_mo.ui.page.history

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.search_mo.R

/**
 * Kept as a lambda value so searchHistoryContent can call it inside an item block; the
 * LazyGridItemScope receiver is required there but not used.
 */
val labelContent: @Composable LazyGridItemScope.() -> Unit = {
    Text(
        text = stringResource(R.string.search_label_popular),
        style = ResourceTextStyles.primaryTextStyle,
        color = LocalApplicationColors.current.disabledTextColor,
        fontSize = 12.sp
    )
}
