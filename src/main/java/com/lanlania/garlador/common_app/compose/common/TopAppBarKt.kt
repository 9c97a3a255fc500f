/*
 * Draws a top app bar: a Surface paints backgroundColor, and inside it a custom Layout arranges up
 * to three optional slots: navigation icon, title and actions. Each present slot is wrapped in a
 * Box tagged with a string layout id that TopAppBarMeasurePolicy looks up, so the ids here and
 * there must match. A null slot adds no child, which the policy treats as zero width. Each slot
 * gets its own content color or text style before its lambda runs.
 */
package com.lanlania.garlador.common_app.compose.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.dp

@Composable
fun TopAppBar(
    modifier: Modifier = Modifier,
    navigationIcon: @Composable (() -> Unit)? = null,
    title: @Composable (() -> Unit)?,
    actions: @Composable (() -> Unit)? = null,
    padding: PaddingValues = DefaultTopAppBarPadding,
    backgroundColor: Color,
    contentColor: Color = contentColorFor(backgroundColor),
) {
    Surface(
        modifier = modifier,
        color = backgroundColor,
        contentColor = contentColor
    ) {
        // Surface has just set the content color to contentColor; this provider replaces it with
        // onSurfaceVariant for everything in the bar, and the icon and action slots below override
        // it again.
        CompositionLocalProvider(
            LocalContentColor provides MaterialTheme.colorScheme.onSurfaceVariant
        ) {
            TopAppBarLayout(
                modifier = Modifier
                    .padding(padding)
                    .height(TopAppBarHeight.dp),
                navigationIcon = navigationIcon,
                title = title,
                actions = actions,
            )
        }
    }
}

@Composable
fun TopAppBarLayout(
    modifier: Modifier,
    navigationIcon: (@Composable () -> Unit)?,
    title: (@Composable () -> Unit)?,
    actions: (@Composable () -> Unit)?
) {
    Layout(
        content = {
            val slotModifier = Modifier.wrapContentSize(Alignment.Center)

            // Navigation icon
            if (navigationIcon != null) {
                // Children keep the bar's height constraints, so the Box can be taller than its
                // content; wrapContentSize then centers the content inside it.
                Box(
                    Modifier
                        .layoutId("navigationIcon")
                        .then(slotModifier)
                ) {
                    CompositionLocalProvider(
                        LocalContentColor provides MaterialTheme.colorScheme.onSurface
                    ) {
                        navigationIcon()
                    }
                }
            }

            // Title
            if (title != null) {
                Box(
                    Modifier
                        .layoutId("title")
                        .then(slotModifier)
                ) {
                    // Titles get the theme's titleLarge style unless the lambda sets its own.
                    ProvideTextStyle(MaterialTheme.typography.titleLarge) {
                        title()
                    }
                }
            }

            // Actions
            if (actions != null) {
                Box(
                    Modifier
                        .layoutId("actions")
                        .then(slotModifier)
                ) {
                    CompositionLocalProvider(
                        LocalContentColor provides MaterialTheme.colorScheme.onSurfaceVariant
                    ) {
                        actions()
                    }
                }
            }
        },
        modifier = modifier,
        measurePolicy = TopAppBarMeasurePolicy,
    )
}


/**
 * Content height in dp, kept as a Float and turned into Dp where TopAppBar sizes the layout.
 */
val TopAppBarHeight = 56f
val TopAppBarGap = 4f
