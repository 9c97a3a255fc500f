/*
 * Draws a short text label inside a rounded, bordered pill. FilterMainBadge and SimpleBadge differ
 * only in the value they pass to Badge as badgeColors. The main variant picks b.b() when
 * w.isAlternateTheme() is true, and the simple one always uses b.a().
 */
package com.lanlania.garlador.search_mo.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.microsoft.clarity.`as`.a
import com.microsoft.clarity.`as`.b
import com.microsoft.clarity.bl.f
import com.microsoft.clarity.u0.w
import com.lanlania.garlador.common_app.compose.theme.isAlternateTheme

@Composable
fun Badge(
    modifier: Modifier = Modifier,
    value: String,
    badgeColors: a,
) {
    // One shape is reused for background, border and clip, so all three follow the same corners.
    val shape = RoundedCornerShape(com.microsoft.clarity.bl.a.r())
    Row(
        modifier = modifier
            .background(color = badgeColors.a(), shape = shape)
            .border(width = 1.dp, color = badgeColors.b(), shape = shape)
            .clip(shape)
            .padding(
                horizontal = com.microsoft.clarity.bl.a.j(),
                vertical = com.microsoft.clarity.bl.a.m()
            ),
    ) {
        // The background, border and text colors all come from the same badgeColors value, through
        // its a(), b() and c() calls.
        Text(
            text = value,
            color = badgeColors.c(),
            style = f.c().copy(fontWeight = FontWeight.Companion.a())
        )
    }
}


@Composable
fun FilterMainBadge(
    modifier: Modifier = Modifier,
    value: String,
) {
    Badge(modifier, value, getMainBadgeColors())
}


@Composable
fun SimpleBadge(
    modifier: Modifier = Modifier,
    value: String,
) {
    Badge(modifier, value, getBadgeColors())
}

@Stable
@Composable
fun getBadgeColors(): a = b.a()

@Stable
@Composable
fun getMainBadgeColors() = if (w.isAlternateTheme()) {
    b.b()
}else{
    b.a()
}
