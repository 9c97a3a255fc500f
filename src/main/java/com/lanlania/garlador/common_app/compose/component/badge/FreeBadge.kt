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
fun FreeBadge(
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(horizontal = 10.dp, vertical = 6.dp),
) {
    // linearGradient without offsets runs diagonally from top-left to bottom-right, unlike the
    // horizontal gradient in ComingSoonBadge.
    TextBadge(
        modifier = modifier,
        backgroundBrush = Brush.linearGradient(listOf(c.x, c.u)),
        text = stringResource(h.q1),
        textColor = c.p,
        textStyle = m.f,
        padding = padding,
        shapeRoundCornerSize = 14.dp
    )
}
