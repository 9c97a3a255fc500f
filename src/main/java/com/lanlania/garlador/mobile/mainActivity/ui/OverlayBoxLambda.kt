/*
 * Wraps caller-supplied content in a Box padded by the given insets. When requested, it layers a
 * clickable badge over the Box's bottom-start corner.
 */
package com.lanlania.garlador.mobile.mainActivity.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.badge2.ClickableBadge

class OverlayBoxLambda(
    private val content: @Composable (Modifier) -> Unit,
    private val onClick: () -> Unit,
    private val showIndicator: Boolean,
) {
    @Composable
    fun Content(paddingValues: PaddingValues) {
        Box(
            modifier = Modifier.padding(paddingValues)
        ) {
            // Content receives a bare Modifier, so the padding belongs to the Box rather than to
            // the content.
            content(Modifier)
            // The badge is emitted after the content, so it is drawn on top; showIndicator is
            // fixed for each instance.
            if (showIndicator) {
                ClickableBadge(
                    modifier = Modifier.align(Alignment.BottomStart),
                    onClick = onClick
                )
            }
        }
    }
}
