/*
 * Shows the live indicator as one vertically centred row: a small red dot, then the live string.
 */
package app.compose.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.blink
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.mobile.R

@Composable
fun MenuHeaderContent(
    modifier: Modifier,
    menu: PlayerControlButton.LiveBlinking,
) {
    // The dot's blink modifier comes before size, clip and background, so it wraps all three. The
    // dot is 8dp across.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Red dot that blinks once a second while the flag is set
        Spacer(
            modifier = Modifier
                .blink(menu.isBlinking, 1000)
                .size(8.dp)
                .clip(CircleShape)
                .background(ColorPalette.red)
        )
        // Fixed 12dp gap between the dot and the label.
        Spacer(modifier = Modifier.width(12.dp))
        // maxLines = 1 keeps the label on one line, so the row stays the height of a single 14sp
        // line.
        Text(
            text = stringResource(id = R.string.live),
            color = ColorPalette.white,
            maxLines = 1,
            style = ResourceTextStyles.bodyTextStyle().copy(fontSize = 14.sp),
        )
    }
}
