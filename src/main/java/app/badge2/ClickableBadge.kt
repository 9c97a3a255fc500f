package app.badge2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.compose.component.badge.GradientBadge

/**
 * Icon-only badge; the click handler is attached to the caller's modifier, so the click area is
 * wherever GradientBadge applies that modifier.
 */
@Composable
fun ClickableBadge(
    modifier: Modifier,
    onClick: () -> Unit,
    scale: Float = 1.2f,
    size: Dp = dimensionResource(2131166660),
    padding: PaddingValues = PaddingValues(
        horizontal = 18.dp,
        vertical = dimensionResource(2131166662)
    )
) {
    GradientBadge(
        brush = Brush.horizontalGradient(
            colors = listOf(ColorPalette.slateBlue, ColorPalette.deepBlue)
        ),
        modifier = modifier
            .clickable {
                onClick()
            },
        // Only the top-end corner is rounded.
        shape = RoundedCornerShape(topEnd = size),
        padding = padding
    ) {
        // Modifier.scale (default 1.2) enlarges the icon when drawn without changing its measured
        // layout size, so padding stays the same.
        Icon(
            painter = painterResource(2131231709),
            contentDescription = stringResource(2132084257),
            modifier = Modifier.scale(scale),
            tint = ColorPalette.paleRose
        )
    }
}
