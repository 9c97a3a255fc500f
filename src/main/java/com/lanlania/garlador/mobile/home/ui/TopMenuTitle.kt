package com.lanlania.garlador.mobile.home.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.mobile.R

/**
 * The title of the selected top-menu entry with a down arrow after it; a tap anywhere on it calls
 * [onClick], which opens the top menu.
 */
@Composable
fun TopMenuTitle(
    modifier: Modifier,
    onClick: () -> Unit,
    text: String,
) {
    Row(
        modifier = modifier.clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = text, style = ResourceTextStyles.subtitleTextStyle(), color = ColorPalette.white)
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_down),
            contentDescription = null,
            modifier = Modifier.padding(start = 4.dp),
            tint = ColorPalette.white,
        )
    }
}
