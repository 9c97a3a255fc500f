/*
 * Supplies modifier extensions that drive a collapsing, parallax-style toolbar from state that
 * subclasses provide. Every effect is derived from collapseFraction, expandedHeight and
 * contentOffset: the content translates, the toolbar background fades and the collapsing area
 * slides up by a share of the expanded height. A nullable scroll state adds vertical scrolling to
 * the collapsing area, and the nested scroll connection is exposed for the scrolling content.
 */
package com.lanlania.garlador.common_app.compose.component.topbar

import android.annotation.SuppressLint

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll

import com.lanlania.garlador.common_app.compose.common.gradientBackground

abstract class ParallaxScope {

    // values used to offset the content and to fade the toolbar background
    abstract val collapseFraction: Float
    /**
     * When this is null, collapsingContent leaves the modifier without any scroll handling.
     */
    abstract val scrollState: com.microsoft.clarity.o0.n?
    abstract val nestedScrollConnection: com.microsoft.clarity.t2.b

    abstract val expandedHeight: Float
    abstract val contentOffset: Float

    // offsets the page's content alongside the toolbar
    fun Modifier.scrollingContent() =
        graphicsLayer { translationY = contentOffset }

    fun Modifier.nestedScroll() =
        nestedScroll(connection = nestedScrollConnection)

    // draws the toolbar background, its alpha following the collapse fraction
    fun Modifier.toolbarBackground(
        toolbarBackgroundColor: Color,
        gradientHeightAlpha: Float = 0.8f
    ) = drawWithContent {
        // For example, with the default 0.8 factor, a collapseFraction of 0 gives alpha 0.8, 0.5
        // gives 0.4 and 1 gives 0, so the tint vanishes when fully collapsed.
        val alpha = gradientHeightAlpha * (1f - collapseFraction)
        drawRect(
            toolbarBackgroundColor
                .copy(
                    alpha = alpha
                )
        )
        // Drawing the rectangle first keeps the toolbar's own content painted above the tint.
        drawContent()
    }

    @SuppressLint("UnnecessaryComposedModifier")
    fun Modifier.collapsingContent(
        topConstraint: Float = 0.25f // this becomes a factor of the height - e.g. 0.25f becomes 25%
    ) = graphicsLayer {
        // With expandedHeight 400 and the default 0.25, a collapseFraction of 0 shifts the content
        // by -100 and a fraction of 1 shifts it by 0.
        translationY =
            expandedHeight * topConstraint * (collapseFraction - 1)
    }.composed {
        scrollState?.let {
            // Reversed direction makes an upward drag drive the state the same way as scrolling
            // the page content.
            scrollable(
                it,
                Orientation.Vertical,
                reverseDirection = true
            )
        } ?: this
    }

    fun Modifier.scrollingContentBackground(
        color: Color,
        gradientInset: Float
    ) = gradientBackground(color, gradientInset) { collapseFraction }
}
