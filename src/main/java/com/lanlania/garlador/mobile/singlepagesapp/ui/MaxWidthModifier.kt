package com.lanlania.garlador.mobile.singlepagesapp.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

/**
 * A custom Modifier.layout wrapper that limits the content through [MaxWidthMeasurePolicy]
 * using a limit of 600.dp converted to pixels.
 */
fun Modifier.maxWidthModifier(): Modifier = composed {
    val density = LocalDensity.current
    // Recomputed per density. Example: 600.dp at density 2.625 gives 1575px.
    val maxWidthPx = with(density) { 600.dp.roundToPx() }
    layout(MaxWidthMeasurePolicy(maxWidthPx))
}
