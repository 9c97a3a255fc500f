/*
 * Badge composables draw a rounded background at least 10 dp square behind optional content, laid
 * out in a top-aligned, horizontally centered column. Badge fills it with a solid color and
 * GradientBadge with a brush. TextBadge builds on GradientBadge to show one bold text. All three
 * pass through the private BadgeImpl, so the modifier chain built by each caller decides size,
 * background and inner padding.
 */
package com.lanlania.garlador.common_app.compose.component.badge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import theme.AppTypography

/**
 * With no content this renders as a plain 10 by 10 dp swatch, in the theme's primary color by
 * default.
 */
@Composable
fun Badge(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.primary,
    shape: Shape = RoundedCornerShape(4.dp),
    padding: PaddingValues = PaddingValues(0.dp),
    content: @Composable (ColumnScope.() -> Unit)? = null
) {
    // Order matters: minimum size and background come before padding, so padding insets the
    // content inside the colored shape instead of adding space outside it.
    BadgeImpl(
        modifier
            .defaultMinSize(
                badgeSize, badgeSize
            )
            .background(
                color = color,
                shape = shape,
            )
            .padding(padding),
        content,
    )
}

@Composable
fun GradientBadge(
    brush: Brush,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(4.dp),
    padding: PaddingValues = PaddingValues(0.dp),
    content: @Composable (ColumnScope.() -> Unit)? = null,
) {
    // Same chain as Badge, with the brush taking the place of the solid color.
    BadgeImpl(
        modifier = modifier
            .defaultMinSize(
                badgeSize, badgeSize
            )
            .background(brush, shape)
            .padding(padding),
        content = content,
    )
}

/**
 * The corner radius sets the shape, and the padding defaults to 8 dp horizontally and 4 dp
 * vertically around the text.
 */
@Composable
fun TextBadge(
    modifier: Modifier = Modifier,
    brush: Brush,
    text: String,
    textColor: Color,
    textStyle: TextStyle = AppTypography.caption2,
    padding: PaddingValues = PaddingValues(horizontal = 8.dp, vertical = 4.dp),
    cornerRadius: Dp = 12.dp
) {
    GradientBadge(
        modifier = modifier,
        padding = padding,
        brush = brush,
        shape = RoundedCornerShape(cornerRadius),
        content = {
            Text(
                text = text,
                color = textColor,
                fontWeight = FontWeight.Bold,
                style = textStyle,
            )
        },
    )
}


// region Private methods

private val badgeSize = 10.dp

@Composable
private fun BadgeImpl(
    modifier: Modifier = Modifier,
    content: @Composable (ColumnScope.() -> Unit)? = null,
) {
    // When content is null the column stays empty, so only the background from the modifier is
    // drawn.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = { content?.invoke(this) }
    )
}

// endregion
