/*
 * Lays out a full-width header box whose height comes from TopBarDimens and which collapses as a
 * scroll state advances. The box shrinks its content to zero height over the first header-height
 * of scroll pixels while shifting it up.
 */
package com.lanlania.garlador.common_app.compose.component.topbar

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp

@Composable
fun TopBarBox(
    modifier: Modifier,
    dimens: TopBarDimens,
    scrollState: ScrollState,
    content: @Composable BoxScope.() -> Unit,
) {
    val maxHeightDp = dimens.size.height.dp
    val offsetPx = LocalDensity.current.run { maxHeightDp.toPx() }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(maxHeightDp)
            .run {
                // With zero height the collapse layout is skipped, since the fraction below would
                // divide by zero.
                then(
                    if (offsetPx != 0f) {
                        // Shrinks the header's height and shifts it up as the content scrolls.
                        layout { measurable, constraints ->
                            val offset = scrollState.value.coerceIn(0, offsetPx.toInt()).toFloat()
                            val fraction = (1 - (offset / offsetPx)).coerceIn(0f, 1f)
                            // A scroll of 100 with offsetPx 400 gives a fraction of 0.75, so the
                            // content is three quarters of the full height and is shifted up 25
                            // px.
                            val size = lerp(0.dp, maxHeightDp, fraction).roundToPx()
                            val shift = (offset * 0.25f).toInt()
                            measurable
                                .measure(constraints.copy(minHeight = size, maxHeight = size))
                                .run {
                                    // The height modifier above fixes maxHeight to the full header
                                    // height, so the box keeps its space while only the content
                                    // shrinks.
                                    layout(
                                        width = this.width,
                                        height = constraints.maxHeight,
                                    ) {
                                        placeRelative(
                                            x = 0,
                                            y = -shift,
                                        )
                                    }

                                }
                        }
                    } else Modifier
                )
            }
            .then(modifier),
        contentAlignment = Alignment.TopCenter,
        content = content
    )

}
