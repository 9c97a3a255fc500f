/*
 * Draws a rounded, bordered badge holding the network icon and a text line, inside an overlay
 * container.
 */
package app.player.badges

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.component.Badge
import app.ui.wrapper.OverlayContainer

/**
 * Content composable for text badges.
 *
 */
@Composable
internal fun TextBadgeContent(
    modifier: Modifier = Modifier,
    text: String,
    borderColor: Color
) {
    OverlayContainer {
        // The caller's modifier is first limited to a width of 80 to 380 dp. borderColor is passed
        // as Badge's color argument. The text goes to IconTextBadgeContent, which lays out the
        // icon and label.
        Badge(
            modifier.widthIn(min = 80.dp, max = 380.dp),
            borderColor,
            RoundedCornerShape(12.dp),
            PaddingValues(
                horizontal = 12.dp,
                vertical = 8.dp
            )
        ) { IconTextBadgeContent(text = text) }
    }
}
