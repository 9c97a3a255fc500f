package com.lanlania.garlador.common_app.compose.component.badge

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.microsoft.clarity.kl.h
import com.microsoft.clarity.yl.c
import com.microsoft.clarity.yl.m

@Composable
fun ComingSoonBadge(
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(horizontal = 9.dp, vertical = 6.dp),
) {
    // Horizontal three-stop gradient; text colour, style and corner size match FreeBadge, so the
    // two badges differ only in background, label and padding.
    TextBadge(
        modifier = modifier,
        backgroundBrush = Brush.horizontalGradient(listOf(c.w, c.D, c.h)),
        text = stringResource(h.i0),
        textColor = c.p,
        textStyle = m.f,
        padding = padding,
        shapeRoundCornerSize = 14.dp
    )
}
