package com.lanlania.garlador.search_mo.ui.page.history

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.navigation.helpers.TextUnitUtils
import app.pages.StringResources
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.search_mo.R

/**
 * Header for the popular section. Its colour comes from LocalColorScheme, so it follows the
 * current theme.
 */
val labelContent: @Composable LazyGridItemScope.() -> Unit = {
    Text(
        text = StringResources.getString(R.string.search_label_popular),
        style = ResourceTextStyles.primaryTextStyle,
        color = LocalColorScheme.current.disabledTextColor,
        fontSize = TextUnitUtils.intToTextUnit(12)
    )
}
