/*
 * Base for a collapsing toolbar: subclasses supply the parallax distance, minimum offset, collapse
 * progress, a nested scroll connection and an optional scrollable state, and the modifiers here
 * read those values on each layer or draw pass. Most helpers are member extensions, so callers
 * need this state as their receiver. applyParallax adds vertical scrolling with a quarter-strength
 * parallax offset, and toolbarBackground starts fading at progress 0.75.
 */
package com.lanlania.garlador.common_app.compose.component.topbar

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll

abstract class ParallaxToolbarState {

    abstract fun parallaxDistance(): Float

    abstract fun minOffset(): Float

    abstract fun collapseProgress(): Float

    abstract fun nestedScrollConnection(): NestedScrollConnection

    abstract fun scrollableState(): ScrollableState?

    fun Modifier.nestedScroll(): Modifier {
        return nestedScroll(nestedScrollConnection(), null)
    }

    fun graphicsModifier(): Modifier {
        return Modifier.graphicsLayer {
            // Progress 0 shifts by the full minOffset, and progress 1 leaves the content unmoved.
            translationY = minOffset() * (1f - collapseProgress())
        }
    }

    fun Modifier.scrollingContentBackground(
        color: Color,
        alpha: Float
    ): Modifier {
        return composed {
            val progress = { collapseProgress() }
            drawBehind {
                // Alpha falls linearly from the given alpha at progress 0 to transparent at
                // progress 1.
                drawRect(color.copy(alpha = alpha * (1f - progress())))
            }
        }
    }

    fun Modifier.applyParallax(): Modifier {
        return TopBarContentLambda(this@ParallaxToolbarState)
            .invoke(graphicsLayer(ParallaxGraphicsLayer(this@ParallaxToolbarState, 0.25f)))
    }

    fun Modifier.toolbarBackground(
        color: Color
    ): Modifier {
        return drawWithContent(
            ToolbarBackgroundDrawer(
                0.75f,
                this@ParallaxToolbarState,
                1f,
                color
            )
        )
    }
}
