/*
 * Draws the small rounded label under a video-quality icon. It shows the auto string when
 * item.isAuto is set, and otherwise the quality number with a p suffix, so a quality of 720 reads
 * 720p.
 */
package app.compose.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.component.Badge
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.mobile.R

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun BadgeContent(item: PlayerControlButton.VideoQuality) {
    // Both the badge and its text are hidden from accessibility services, so screen readers rely
    // on the icon's own contentDescription. The -6dp offset pulls the badge up toward that icon.
    Badge(
        modifier = Modifier
            .offset(y = (-6).dp)
            .semantics { invisibleToUser() },
        color = ColorPalette.white,
        shape = CircleShape,
        padding = PaddingValues(horizontal = 2.dp, vertical = 4.dp),
    ) {
        // When isAuto is set it wins over quality.
        Text(
            text = if (item.isAuto) {
                stringResource(id = R.string.auto_button)
            } else {
                "${item.quality}p"
            },
            modifier = Modifier.semantics { invisibleToUser() },
            color = ColorPalette.paleYellow,
            fontWeight = FontWeight.Bold,
            style = ResourceTextStyles.captionTextStyle()
                .copy(platformStyle = PlatformTextStyle(includeFontPadding = true))
        )
    }
}
