/*
 * Draws a clickable white badge that shows the BadgeSubtitleComposables label.
 */
package app.player.badges

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.component.Badge
import app.ui.compose.ColorPalette
import com.lanlania.garlador.common_app.compose.common.customClickable

/**
 * Clickable badge showing [BadgeSubtitleComposables.content].
 *
 * @param onClick Called when the badge is clicked
 *
 */
@Composable
internal fun PrimaryBadgeButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The caller's modifier comes first. Then the badge gets a minimum width of 80dp with no
    // maximum, so long labels can widen it. Clickability is applied last. The shape, padding and
    // 80dp minimum match SecondaryBadgeButton.
    Badge(
        modifier.widthIn(min = 80.dp).customClickable(onClick = onClick),
        ColorPalette.white,
        RoundedCornerShape(12.dp),
        PaddingValues(
            horizontal = 12.dp,
            vertical = 8.dp
        ),
        BadgeSubtitleComposables.content
    )
}
