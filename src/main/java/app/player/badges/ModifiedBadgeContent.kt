/*
 * Draws the pill-shaped top badge: label and arrow content on a black background at 60% opacity,
 * inside a ContentWrapper.
 */
package app.player.badges

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.component.Badge
import com.lanlania.garlador.common_app.compose.utils.ContentWrapper

/**
 * Circular badge showing [BadgeLabelComposables.content] on a translucent background.
 *
 * @param modifier Modifier for the badge
 *
 */
@Composable
internal fun BadgesContent(modifier: Modifier) {
    ContentWrapper {
        // CircleShape rounds the short ends fully. Vertical padding is 2dp rather than the 8dp the
        // other badges use, so this badge is thinner.
        Badge(
            modifier,
            Color.Black.copy(alpha = 0.6f),
            CircleShape,
            PaddingValues(
                horizontal = 12.dp,
                vertical = 2.dp
            ),
            BadgeLabelComposables.content
        )
    }
}
