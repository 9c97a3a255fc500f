/*
 * Shows a centered placeholder for the search screen: an icon above a short message, stacked in
 * the middle of all available space with horizontal padding. Colors come from
 * LocalApplicationColors rather than MaterialTheme. The icon and the text swap the text and
 * disabled-text colors depending on whether that palette is dark, so each takes the color the
 * other does not.
 */
package com.lanlania.garlador.search_mo.ui.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors
import com.lanlania.garlador.search_mo.R

@Composable
fun EmptyScreenPage(
    modifier: Modifier,
) {
    // Light mode is derived by negating the palette's isDark flag, so it follows whatever
    // LocalApplicationColors currently provides.
    val isLightMode = !LocalApplicationColors.current.isDark
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = dimensionResource(R.dimen.space_16)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_search),
            contentDescription = null,
            tint = if (isLightMode) LocalApplicationColors.current.disabledTextColor else LocalApplicationColors.current.textColor,
        )
        Spacer(
            modifier = Modifier.height(dimensionResource(R.dimen.margin_default))
        )
        // The 280dp cap makes long messages wrap into a narrow centered block instead of
        // stretching out to the column's padding.
        Text(
            modifier = Modifier.widthIn(max = 280.dp),
            text = stringResource(R.string.search_empty_state),
            color = if (isLightMode) LocalApplicationColors.current.textColor else LocalApplicationColors.current.disabledTextColor,
            textAlign = TextAlign.Center,
            style = ResourceTextStyles.primaryTextStyle,
        )
    }
}
