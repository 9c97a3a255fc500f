/*
 * Builds outlined label badges. AppBadge draws a rounded box with a 1 dp border around one text
 * line, and DefaultBadge and ThemeBadge only pick an AppBadgeColors set before handing off to it.
 * ThemeBadge reads LocalApplicationColors, so it has to run inside a composition that provides
 * that local. DefaultBadge depends only on the Material colour scheme.
 */
package app.badge2

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.common_app.compose.theme.LocalApplicationColors

@Composable
fun AppBadge(
    modifier: Modifier,
    value: String,
    colors: AppBadgeColors
) {
    // The same shape goes to both the border and placeholderBox, so the outline follows the box's
    // corners.
    val shape = RoundedCornerShape(dimensionResource(2131166674))
    placeholderBox(
        modifier = modifier
            .border(
                width = 1.dp,
                color = colors.borderColor,
                shape = shape
            ),
        color = colors.backgroundColor,
        shape = shape,
        padding = PaddingValues(
            horizontal = dimensionResource(2131166662),
            vertical = dimensionResource(2131166666)
        )
    ) {
        Text(
            text = value,
            color = colors.textColor,
            style = ResourceTextStyles.labelTextStyle()
        )
    }
}

@Composable
fun DefaultBadge(
    modifier: Modifier = Modifier,
    value: String
) {
    // Fill and border share the primary colour, so the 1 dp outline blends into the fill. This is
    // the same set as ThemeBadge's light branch.
    val colors = AppBadgeColors(
        backgroundColor = MaterialTheme.colorScheme.primary,
        textColor = ColorPalette.paleRose,
        borderColor = MaterialTheme.colorScheme.primary
    )
    AppBadge(
        modifier,
        value,
        colors
    )
}

@Composable
fun ThemeBadge(
    modifier: Modifier,
    value: String
) {
    // In dark theme the badge switches to a paleRose fill, indigo text and a softRed border. In
    // light theme it uses the primary and paleRose set that DefaultBadge uses.
    val colors = if (LocalApplicationColors.current.isDark) {
        AppBadgeColors(
            backgroundColor = ColorPalette.paleRose,
            textColor = ColorPalette.indigo,
            borderColor = ColorPalette.softRed
        )
    } else {
        AppBadgeColors(
            backgroundColor = MaterialTheme.colorScheme.primary,
            textColor = ColorPalette.paleRose,
            borderColor = MaterialTheme.colorScheme.primary
        )
    }
    AppBadge(modifier, value, colors)
}
