/*
 * Draws one circular, clickable image tile sized to the width of the enclosing BoxWithConstraints,
 * and can overlay a count badge and a trailing icon at the bottom corners. The instance is invoked
 * as an operator from inside a BoxWithConstraintsScope, which supplies maxWidth and the align
 * modifiers.
 */
package app.profile.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import app.badge2.CountBadge
import app.navigation.helpers.IdParser
import app.ui.compose.ColorPalette
import app.ui.compose.ColorSchemeSelector
import com.lanlania.garlador.common_app.compose.utils.imageUrl

class ClickableLabelContent(
    private val label: String,
    private val onClick: () -> Unit,
    private val isSelected: () -> Boolean,
    private val badgeCount: Int?,
    private val showTrailingIcon: Boolean
) {

    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        // Converts the box's maximum width to whole pixels for the current density (for example,
        // 100.dp at density 2.0 gives 200 px), so the requested image matches the drawn size.
        val widthPx = with(LocalDensity.current) { maxWidth.roundToPx() }
        // Height reuses the width, so the image is requested as a square that fits the circular
        // clip.
        val heightPx = widthPx

        val backgroundColor = if (ColorSchemeSelector.LocalColorScheme.current.isDark()) {
            ColorPalette.softRed
        } else {
            ColorPalette.deepBlue
        }

        // Clip comes before background, so the rectangular fill is drawn inside the circle.
        // isSelected is called here on each composition rather than being read once.
        SelectableImage(
            imageUrl = imageUrl(
                path = label, width = widthPx, height = heightPx
            ),
            modifier = Modifier.matchParentSize().clip(CircleShape)
                .background(backgroundColor, RectangleShape).clickable(
                    onClick = onClick), selected = isSelected(), placeholder = null
        )

        // The badge is left out when badgeCount is null, but a zero count is still passed on.
        badgeCount?.let { count ->
            CountBadge(
                count = count, modifier = Modifier.align(Alignment.BottomEnd)
            )
        }

        if (showTrailingIcon) {
            IdParser.TrailingIcon(
                modifier = Modifier
                    .align(Alignment.BottomStart)
            )
        }
    }
}
