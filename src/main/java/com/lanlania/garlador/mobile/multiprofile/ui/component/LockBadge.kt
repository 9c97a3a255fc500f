/*
 * Draws a 32dp circular icon badge whose background color depends on whether the theme is light,
 * while the icon tint stays the same in both themes. The modifier order matters: size, then clip,
 * then background, then padding. With that order the background fills the clipped circle, and the
 * padding shrinks only the icon inside it.
 */
package com.lanlania.garlador.mobile.multiprofile.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.theme.isLight

@Composable
fun LockBadge(modifier: Modifier) {
    // The background is chosen between two palette colors by theme, but the tint below is not.
    val background = if (MaterialTheme.isLight()) com.microsoft.clarity.yl.c.a.m() else com.microsoft.clarity.yl.c.a.n()
    val painter = painterResource(com.microsoft.clarity.kl.c.m0)
    val tint = com.microsoft.clarity.yl.c.a.B()
    Icon(
        painter = painter,
        contentDescription = "lock",
        modifier = modifier
            .size(32.dp)
            .clip(CircleShape)
            .background(background)
            .padding(com.microsoft.clarity.yl.d.a.k(com.microsoft.clarity.yl.d.b_3)),
        tint = tint
    )
}
