/*
 * Draws one selectable filter row, with a caption and an optional count badge on the left and a
 * radio icon on the right that shows whether the option is checked. Tapping anywhere on the row
 * calls onClick, and the caller owns the checked state and passes it back in. The text color
 * follows the dark flag of the local color scheme.
 */
package com.lanlania.garlador.search_mo.filter

import android.content.res.Resources
import android.os.Build
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.sp
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import badge.DefaultBadge
import com.lanlania.garlador.search_mo.R
import app.ui.compose.ColorPalette
import app.ui.compose.DimensionUtils
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme

@Composable
fun FilterOptionItem(
    caption: String,
    isChecked: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    getCountText: @Composable () -> String,
) {

    // It is remembered so the same source survives recomposition, and with indication set to null,
    // taps show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // This is called on every composition, and an empty string hides the badge.
    val countText = getCountText()
    val isDark = LocalColorScheme.current.isDark
    val colorBrush = MaterialTheme.colorScheme.o

    val color = if (isDark) ColorPalette.navy else ColorPalette.crystalWhite
    // Text size comes from a dimen resource in px and is converted to sp
    val resources: Resources = LocalContext.current.resources
    // From API 34 on, the conversion goes through DimensionUtils.pxToSp. Before that, px is
    // divided by scaledDensity, so 48 px at scaledDensity 3 gives 16 sp.
    val fontSize = if (Build.VERSION.SDK_INT >= 34) {
        DimensionUtils.pxToSp(resources.getDimension(R.dimen.text_body_large), resources.displayMetrics).sp
    } else {
        (resources.getDimension(R.dimen.text_body_large) / resources.displayMetrics.scaledDensity).sp
    }



    Row(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
            .padding(vertical = dimensionResource(R.dimen.dp_14)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives this inner row all the width the radio icon leaves, which keeps the icon
        // at the end.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.dp_12)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With fill set to false, the caption takes only the width it needs, so the badge sits
            // right after the text.
            Text(
                text = caption,
                modifier = Modifier.weight(1f,false),
                color = color,
                fontSize = fontSize,
                fontWeight = FontWeight.j,
            )
            if (countText.isNotEmpty()) {
                DefaultBadge(countText)
            }
        }
        // Modulate multiplies the drawable's colors by colorBrush.
        Image(
            painter = painterResource(if (!isChecked) R.drawable.ic_radio_empty else R.drawable.ic_radio_filled),
            contentDescription = null,
            colorFilter = ColorFilter.tint(colorBrush, BlendMode.Modulate)
        )
    }
}
