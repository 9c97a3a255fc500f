/*
 * Draws a Material top app bar whose title is centered across the whole bar width, not just the
 * space after the navigation icon. CenterTopAppBar wraps a Surface that supplies the colors and a
 * default medium content alpha. It then hands the three optional slots to TopAppBarLayout, which
 * tags each slot that is present with a layout id and sets its alpha and text style.
 * TopAppBarLayoutMeasurePolicy finds the slots by those ids and measures the icon and actions
 * first, so the title's width can be capped by the space left over. It places the icon at the left
 * edge and the actions at the right edge, and centers the title but pushes it clear of both.
 */
package com.lanlania.garlador.common_app.compose.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.PaddingValues
import kotlin.math.max
import kotlin.math.min

/**
 * This height applies inside contentPadding, so the bar's total height is this plus the vertical
 * padding.
 */
internal val TopAppBarHeight: Dp = 56.dp
internal val TopAppBarPadding = 4.dp
@Composable
fun CenterTopAppBar(
    modifier: Modifier = Modifier,
    navigationIcon: (@Composable () -> Unit)? = null,
    title: (@Composable () -> Unit)? = null,
    actions: (@Composable () -> Unit)? = null,
    contentPadding: PaddingValues = AppBarDefaults.ContentPadding,
    containerColor: Color = MaterialTheme.colors.primarySurface,
    contentColor: Color = contentColorFor(containerColor)
){
    // Surface paints the background and sets the content color that every slot inherits.
    Surface(
        modifier, color = containerColor, contentColor = contentColor
    ) {
        // Medium alpha is only the default here; TopAppBarLayout sets an alpha for each slot
        // separately.
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
            // Padding comes before height in the chain, so the fixed height constrains the area
            // inside the padding.
            com.lanlania.garlador.common_app.compose.common.TopAppBarLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(contentPadding)
                    .height(TopAppBarHeight),
                navigationIcon = navigationIcon, title =
                title, actions = actions
            )
        }
    }
}

@Composable
private fun TopAppBarLayout(
    modifier: Modifier = Modifier,
    navigationIcon: (@Composable () -> Unit)? =
        null,
    title: (@Composable () -> Unit)? = null,
    actions: (@Composable () -> Unit)? = null
) {
    Layout(
        {
            // A null slot emits no child, so the measure policy gets null from firstOrNull and
            // treats that slot's size as 0.
            if (navigationIcon != null) {
                // The layout id strings are the only link to TopAppBarLayoutMeasurePolicy and must
                // match its lookups exactly.
                Box(
                    Modifier
                        .layoutId
                        ("navigationIcon")
                        .wrapContentSize(Alignment.CenterStart)) {
                    CompositionLocalProvider(
                        LocalContentAlpha provides
                                ContentAlpha.high, content =
                        navigationIcon)
                }
            }
            if (title != null) {
                Box(
                    Modifier
                        .layoutId("title")
                        .wrapContentSize(Alignment.CenterStart)
                ) {
                    // h6 becomes the default style for text in the title slot.
                    ProvideTextStyle(MaterialTheme.typography.h6) {
                        CompositionLocalProvider(LocalContentAlpha provides
                        ContentAlpha.high,
                            content = title
                        )
                    }
                }
            }
            if (actions != null) {
                Box(
                    Modifier
                        .layoutId("actions")
                        .wrapContentSize(Alignment.CenterStart)
                ) {
                    // Actions stay at medium alpha, while the icon and title use high alpha.
                    CompositionLocalProvider(LocalContentAlpha
                            provides ContentAlpha.medium,
                        content = actions)
                }
            }
        },
        modifier,
        TopAppBarLayoutMeasurePolicy
    )
}

private object TopAppBarLayoutMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>, constraints: Constraints
    ): MeasureResult {
        // Zeroing minWidth lets each child be narrower than the bar instead of being forced to a
        // fixed parent width.
        val navigationIconPlaceable = measurables.firstOrNull {
            it.layoutId == "navigationIcon" }?.measure(constraints.copy(
            minWidth = 0))
        val navigationIconWidth = navigationIconPlaceable
            ?.width ?: 0
        val actionsPlaceable = measurables.firstOrNull { it.layoutId == "actions" }
            ?.measure(
            constraints.copy(minWidth = 0))
        val actionsWidth = actionsPlaceable?.width ?: 0

        // An infinite maxWidth passes through unchanged; otherwise the title gets the leftover
        // width, floored at 0. For example, 360 − 48 − 96 gives a title limit of 216.
        val titleMaxWidth = if (constraints.maxWidth == Constraints.Infinity)
            constraints.maxWidth else max(constraints.maxWidth
                - navigationIconWidth -
                actionsWidth, 0)
        val titlePlaceable = measurables.firstOrNull {
            it.layoutId == "title"
        }?.measure(constraints.copy(minWidth = 0, maxWidth = titleMaxWidth))

        // The bar is as tall as its tallest child, capped by maxHeight.
        val height = min(constraints.maxHeight, max(navigationIconPlaceable?.height ?: 0, max(
            titlePlaceable?.height ?: 0, actionsPlaceable?.height ?: 0
        )))

        return layout(constraints.maxWidth, height) {
            navigationIconPlaceable?.let {
                it.place(0, (height - it.height) / 2)
            }
            titlePlaceable?.let {
                // Center the title, but keep it clear of the navigation icon and the actions
                var titX = (constraints.maxWidth - it.width) / 2
                // The left edge is checked first and wins. For example, with maxWidth 360, title
                // 200, icon 48 and actions 96, titX starts at 80, which passes the left check.
                // Then 80 + 200 = 280 exceeds 264, so titX shifts to 64 and the title ends at the
                // actions' left edge.
                if (titX < navigationIconWidth) {
                    titX += (navigationIconWidth - titX)
                } else if ((titX + it.width) >
                    (constraints.maxWidth - actionsWidth)) {
                    titX += (constraints.maxWidth - actionsWidth) - (titX + it.width)
                }
                // Integer division rounds odd leftover space down, placing the child one pixel
                // nearer the top.
                it.place(titX, (height - titlePlaceable.height) / 2)
            }
            actionsPlaceable?.let {
                // Right-aligns the actions flush with the bar's right edge.
                it.place(constraints.maxWidth - actionsWidth, (height - it.height) / 2)
            }
        }
    }
}
