/*
 * Renders a one-line bold title, optionally followed by a right arrow, as a row that becomes
 * clickable only when a handler is given. The text colour defaults to white or black depending on
 * the application colour scheme's dark flag, and the same colour tints the arrow.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors
import com.lanlania.garlador.media_list_mo.MediaListDimens

@Composable
internal fun TitleRow(
    modifier: Modifier = Modifier,
    dimens: MediaListDimens,
    title: String,
    showArrow: Boolean,
    onClick: (() -> Unit)?,
    textColor: Color = if (LocalApplicationColors.current.isDark) ColorPalette.white else ColorPalette.black,
) {
    // A null handler adds no click behaviour, so the row then ignores taps.
    val clickModifier = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier

    // Padding is applied before the click modifier, so the tappable area excludes the horizontal
    // padding.
    Row(
        modifier = modifier.padding(horizontal = dimens.itemSpacingCompact.dp).then(clickModifier),
        horizontalArrangement =
            Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Surrounding whitespace is trimmed, and long titles end in an ellipsis on a single line.
        Text(
            text = title.trim(),
            modifier = Modifier.align(Alignment.CenterVertically),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = ResourceTextStyles.bodyTextStyle().copy(color = textColor, fontWeight = FontWeight.Bold),
        )

        // The 8 dp gap stays even when the arrow is hidden.
        Spacer(Modifier.size(8.dp))
        if (showArrow) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                tint = textColor,
            )
        }
    }
}
