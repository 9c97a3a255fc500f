/*
 * Builds a loading indicator: a blinking dot, an 8 dp gap and a fixed string resource, laid out in
 * a vertically centered row and drawn in one color. The dot blinks through alphaModifier, so
 * durationMillis sets how long each single fade lasts.
 */
package app.badge2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles

@Composable
fun loadingDots(
    modifier: Modifier = Modifier,
    dotModifier: Modifier = Modifier,
    textStyle: TextStyle = ResourceTextStyles.captionTextStyle(),
    color: Color = ColorPalette.lightGray,
    durationMillis: Int = 1000
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // The same color reaches both the dot fill and the label text, so the two always match.
        loadingDot(dotModifier, durationMillis, color)
        Spacer(Modifier.width(8.dp))
        Text(text = stringResource(2132083923), color = color, style = textStyle)
    }
}

/** A small circle that keeps fading in and out. */
@Composable
fun loadingDot(
    modifier: Modifier = Modifier,
    durationMillis: Int = 1000,
    color: Color = ColorPalette.lightGray
) {
    // The size floor of 8 by 8 dp applies only where the caller's modifier sets no size, and
    // alphaModifier comes before background so that the circle fill is drawn inside the fading
    // layer and fades with it.
    Box(
        modifier
            .defaultMinSize(8.dp, 8.dp)
            .alphaModifier(enabled = true, durationMillis = durationMillis)
            .background(color, CircleShape)
    )
}
