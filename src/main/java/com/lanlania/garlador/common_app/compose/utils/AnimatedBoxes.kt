/*
 * Draws animated arrows as layered Spacers: a Box holds one full-size Spacer for each active item
 * of an ArrowAnimationTracker, and a single-arrow variant hands its layer and drawing to an
 * AnimatableArrow.
 */
package com.lanlania.garlador.common_app.compose.utils

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import com.lanlania.garlador.mobile.ui.double_tab_seek.AnimatableArrow

@Composable
internal fun ArrowAnimationTracker.animatedBoxes(modifier: Modifier) = Box(modifier = modifier) {

    activeItemsView.activeItems.forEach {

        // Keying by the item keeps each item's remembered blocks attached to that item when items
        // are added or removed, instead of shifting them to a neighbour by position.
        key(it) {

            // Remembered per item, so the same layer block is reused across recompositions.
            val animatableLayer = remember(it) {
                androidx.compose.material3.k_2(it, 6) as GraphicsLayerScope.() -> Unit
            }

            val cachedDrawer = remember(it) {
                androidx.compose.runtime.c1_2(it, 1) as CacheDrawScope.() -> DrawResult
            }

            Spacer(
                modifier = Modifier
                    .matchParentSize()
                    .graphicsLayer(animatableLayer)
                    .drawWithCache(cachedDrawer)
            )
        }

    }

}

@Composable
internal fun animatedArrow(modifier: Modifier, drawable: AnimatableArrow) {
    Spacer(
        modifier = modifier
            .graphicsLayer { drawable.updateGraphicsLayer(this) }
            .drawWithCache { onDrawBehind { drawable.draw(this) } }
    )
}
