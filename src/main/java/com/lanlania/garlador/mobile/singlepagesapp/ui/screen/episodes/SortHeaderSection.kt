/*
 * Draws a tappable sort control: a caption-styled sort label followed by a 24dp icon chosen by the
 * caller, all inside one rounded clickable row that calls onSortTypeChange.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.mobile.singlepagesapp.R

@Composable
internal fun SortHeader(
    @DrawableRes iconRes: Int,
    modifier: Modifier = Modifier,
    onSortTypeChange: () -> Unit
) {
    // Order matters here: clip comes before clickable, so the press ripple stays inside the 12dp
    // rounded corners, and padding comes after clickable, so the padded area is part of the touch
    // target.
    Row(
        modifier = modifier
            .wrapContentWidth()
            .clip(RoundedCornerShape(12.dp))
            .clickable(onClick = onSortTypeChange)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.wrapContentWidth(),
            text = stringResource(id = R.string.sort),
            style = ResourceTextStyles.captionTextStyle(),
            color = LocalColorScheme.current.disabledTextColor
        )
        Spacer(Modifier.width(4.dp))
        // The icon is tinted white whatever the drawable's colours are, and it has no description
        // because the sort label beside it already names the control.
        Icon(
            modifier = Modifier.size(24.dp),
            painter = painterResource(id = iconRes),
            contentDescription = null,
            tint = ColorPalette.white
        )
    }
}
